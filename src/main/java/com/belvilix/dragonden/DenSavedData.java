/*
 * Stores every dragon den of a level in one SavedData entry, keyed by den id. Den records each
 * encounter's layout, pillar caps, current run and dragon, crystals, keepers and repair progress,
 * and goes from IDLE or ACTIVE to VICTORY through finish() and then to claimed through claim().
 * get() loads or creates the entry through the level's data storage. load and m_7176_ map each
 * field to an NBT key and back.
 */
package com.belvilix.dragonden;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class DenSavedData extends SavedData
{
    public enum State { IDLE, ACTIVE, VICTORY, ABORTED }

    /**
     * Mutable state for one den. Its fields are public and are changed in place by callers, who
     * then have to flag the data as changed themselves.
     */
    public static final class Den
    {
        public final UUID id;
        public final BlockPos center;
        public int layoutVersion;
        public int flightLift;
        public final List<BlockPos> pillarCaps = new ArrayList<>();
        public UUID run, dragon;
        public State state = State.IDLE;
        public boolean claimed, chestRewards;
        public final Set<UUID> crystals = new HashSet<>();
        public final Map<Integer, UUID> crystalSlots = new HashMap<>();
        public final Set<UUID> keepers = new HashSet<>();
        public UUID repairWave;
        public boolean repairComplete, announced;

        public Den(UUID id, BlockPos center)
        {
            this.id = id;
            this.center = center.m_7949_();
            // Default pillar caps are six points at 60° steps on a 40-block circle, 9 blocks above
            // the center. For example, i = 0 gives (+40, 9, 0) and i = 1 gives (+20, 9, +35). Load
            // replaces them when exactly six are stored.
            for (int i = 0; i < 6; i++)
                this.pillarCaps.add(center.m_7918_((int) Math.round(40.0 * Math.cos(i * Math.PI / 3.0)), 9, (int) Math.round(40.0 * Math.sin(i * Math.PI / 3.0))));
        }

        /**
         * Moves to VICTORY only from ACTIVE, and only if both the run and dragon ids match.
         * Because Objects.equals is used, two nulls count as a match. A stale attempt or a
         * different dragon returns false and changes nothing.
         */
        public boolean finish(UUID attempt, UUID entity)
        {
            if (state != State.ACTIVE || !Objects.equals(run, attempt) || !Objects.equals(dragon, entity))
                return false;
            state = State.VICTORY;
            return true;
        }

        /**
         * Succeeds only once per victory: a second call returns false because claimed is already
         * set.
         */
        public boolean claim()
        {
            if (state != State.VICTORY || claimed)
                return false;
            claimed = true;
            return true;
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so dens are saved and searched in the order they were
     * added.
     */
    public final Map<UUID, Den> dens = new LinkedHashMap<>();

    /**
     * Loads the entry named "dragonden_encounters" when it exists and otherwise creates an empty
     * one.
     */
    public static DenSavedData get(ServerLevel level) { return level.m_8895_().m_164861_(DenSavedData::load, DenSavedData::new, "dragonden_encounters"); }

    public Den nearest(BlockPos pos, int radius)
    {
        // Compares squared distances with radius squared, so a radius of 64 accepts dens up to
        // 4096 squared blocks away and returns the closest. It returns null when no den lies in
        // range.
        return dens.values().stream().filter(d -> d.center.m_123331_(pos) <= radius * radius).min(Comparator.comparingDouble(d -> d.center.m_123331_(pos))).orElse(null);
    }

    public static DenSavedData load(CompoundTag root)
    {
        DenSavedData data = new DenSavedData();
        // NBT list type 10 selects compound entries; type 11 below selects the int arrays that
        // hold UUIDs.
        for (Tag t : root.m_128437_("Dens", 10))
        {
            CompoundTag tag = (CompoundTag) t;
            Den den = new Den(tag.m_128342_("Id"), BlockPos.m_122022_(tag.m_128454_("Center")));
            den.layoutVersion = tag.m_128451_("LayoutVersion");
            den.flightLift = tag.m_128451_("FlightLift");
            long[] caps = tag.m_128467_("PillarCaps");
            // A stored cap list of any length other than six is ignored, and the defaults from the
            // constructor stay.
            if (caps.length == 6) { den.pillarCaps.clear(); for (long value : caps) den.pillarCaps.add(BlockPos.m_122022_(value)); }
            if (tag.m_128403_("Run")) den.run = tag.m_128342_("Run");
            if (tag.m_128403_("Dragon")) den.dragon = tag.m_128342_("Dragon");
            // A state name that no longer matches the enum loads as ABORTED instead of failing the
            // whole load.
            try { den.state = State.valueOf(tag.m_128461_("State")); } catch (IllegalArgumentException e) { den.state = State.ABORTED; }
            den.claimed = tag.m_128471_("Claimed");
            den.chestRewards = tag.m_128471_("ChestRewards");
            for (Tag u : tag.m_128437_("Crystals", 11)) den.crystals.add(NbtUtils.m_129233_(u));
            for (Tag slot : tag.m_128437_("CrystalSlots", 10)) { CompoundTag entry = (CompoundTag) slot; den.crystalSlots.put(entry.m_128451_("Slot"), entry.m_128342_("Crystal")); }
            for (Tag u : tag.m_128437_("Keepers", 11)) den.keepers.add(NbtUtils.m_129233_(u));
            if (tag.m_128403_("RepairWave")) den.repairWave = tag.m_128342_("RepairWave");
            den.repairComplete = tag.m_128471_("RepairComplete");
            den.announced = tag.m_128471_("Announced");
            data.dens.put(den.id, den);
        }
        return data;
    }

    /**
     * Writes the same keys that load reads. Nullable UUIDs (Run, Dragon, RepairWave) are left out
     * when null, so load's presence checks bring them back as null.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag root)
    {
        ListTag list = new ListTag();
        for (Den den : dens.values())
        {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("Id", den.id);
            tag.m_128356_("Center", den.center.m_121878_());
            tag.m_128405_("LayoutVersion", den.layoutVersion);
            tag.m_128405_("FlightLift", den.flightLift);
            tag.m_128388_("PillarCaps", den.pillarCaps.stream().mapToLong(BlockPos::m_121878_).toArray());
            if (den.run != null) tag.m_128362_("Run", den.run);
            if (den.dragon != null) tag.m_128362_("Dragon", den.dragon);
            tag.m_128359_("State", den.state.name());
            tag.m_128379_("Claimed", den.claimed);
            tag.m_128379_("ChestRewards", den.chestRewards);
            ListTag uuids = new ListTag();
            for (UUID u : den.crystals) uuids.add(NbtUtils.m_129226_(u));
            tag.m_128365_("Crystals", uuids);
            list.add(tag);

            ListTag mappings = new ListTag();
            den.crystalSlots.forEach((slot, crystal) -> {
                CompoundTag entry = new CompoundTag();
                entry.m_128405_("Slot", slot);
                entry.m_128362_("Crystal", crystal);
                mappings.add(entry);
            });
            tag.m_128365_("CrystalSlots", mappings);
            ListTag keeperIds = new ListTag();
            for (UUID keeper : den.keepers) keeperIds.add(NbtUtils.m_129226_(keeper));
            tag.m_128365_("Keepers", keeperIds);
            if (den.repairWave != null) tag.m_128362_("RepairWave", den.repairWave);
            tag.m_128379_("RepairComplete", den.repairComplete);
            tag.m_128379_("Announced", den.announced);
        }
        root.m_128365_("Dens", list);
        return root;
    }
}

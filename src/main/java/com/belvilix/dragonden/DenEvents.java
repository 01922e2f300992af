/*
 * Forge event handlers that keep each den's saved state in step with the entities in the world.
 * When a plain EnderDragon whose UUID matches a den's recorded dragon joins a level, the join is
 * cancelled; if that den is ACTIVE, the dragon's tag is queued per level in migrations and rebuilt
 * as a DenDragon at the END phase of that level's next tick. At tick START, when m_46467_() is a
 * multiple of 20, each den's DenFight has m_64095_ called. Crystals tagged DragonDen have their
 * block damage cleared, are reported to the fight when killed, and are bound to a pillar slot when
 * they join. ServerStoppedEvent clears both the queue and the fight cache.
 */
package com.belvilix.dragonden;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class DenEvents {
    /**
     * One queued migration holds the den and run the dragon belonged to when it was intercepted,
     * plus its full entity tag, so the tick handler can check that both still match before
     * rebuilding it.
     */
    private record LegacyDragon(UUID den, UUID run, CompoundTag entity) {
    }

    /**
     * Pending migrations, keyed by level identity. recoverLegacyDragon fills it, the END tick
     * drains it with remove so each batch runs only once, and it is cleared on server stop so no
     * level reference is kept.
     */
    private final Map<ServerLevel, List<LegacyDragon>> migrations = new IdentityHashMap<>();

    @SubscribeEvent
    public void commands(RegisterCommandsEvent event) {
        DenCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void tick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            // remove rather than get: the whole batch is consumed even if some entries fail the
            // checks below, so a stale migration is dropped instead of being retried.
            var pending = migrations.remove(level);
            if (pending != null) {
                for (var migration : pending) {
                    var den = DenSavedData.get(level).dens.get(migration.den());
                    // The den must still be ACTIVE, on the same run, and still name this dragon's
                    // UUID. If the den was aborted or restarted since the dragon was queued, no
                    // replacement is created.
                    if (den != null && den.state == DenSavedData.State.ACTIVE && Objects.equals(den.run, migration.run()) && Objects.equals(den.dragon, migration.entity().m_128342_("UUID"))) {
                        var dragon = DragonDen.DRAGON.get().m_20615_(level);
                        // m_20258_ is given the saved tag before initialize and returnToDen run,
                        // so those two calls act on the restored entity.
                        dragon.m_20258_(migration.entity());
                        dragon.initialize(den);
                        dragon.returnToDen();
                        level.m_7967_(dragon);
                    }
                }
            }
        }
        // Runs only in the START phase and only when m_46467_() % 20 == 0, so 40 and 60 pass while
        // 41 does not. DenFight.get creates the fight on first use.
        if (event.phase == TickEvent.Phase.START && event.level instanceof ServerLevel level && level.m_46467_() % 20 == 0) {
            for (var den : DenSavedData.get(level).dens.values()) {
                DenFight.get(level, den).m_64095_();
            }
        }
    }

    @SubscribeEvent
    public void stopped(ServerStoppedEvent event) {
        DenFight.clear();
        migrations.clear();
    }

    @SubscribeEvent
    public void recoverLegacyDragon(EntityJoinLevelEvent event) {
        // The den's own DenDragon also matches EnderDragon, so it is let through here and only
        // other dragons are checked.
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof EnderDragon dragon) || dragon instanceof DenDragon) {
            return;
        }
        for (var den : DenSavedData.get(level).dens.values()) {
            if (Objects.equals(den.dragon, dragon.m_20148_())) {
                // The join is cancelled for any den that matches, including a den that is not
                // ACTIVE, so the old dragon never enters the level. Only an ACTIVE den queues a
                // replacement.
                event.setCanceled(true);
                if (den.state == DenSavedData.State.ACTIVE) {
                    // m_20240_ writes the dragon into a fresh tag, which is kept until the next
                    // END tick.
                    migrations.computeIfAbsent(level, ignored -> new ArrayList<>()).add(new LegacyDragon(den.id, den.run, dragon.m_20240_(new CompoundTag())));
                }
                return;
            }
        }
    }

    @SubscribeEvent
    public void grief(EntityMobGriefingEvent event) {
        if (event.getEntity() instanceof DenDragon) {
            // Only DenDragon griefing is denied; every other entity keeps the event's default
            // result.
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public void experience(LivingExperienceDropEvent event) {
        if (event.getEntity() instanceof DenDragon || event.getEntity() instanceof Cinderkeeper) {
            event.setDroppedExperience(0);
        }
    }

    @SubscribeEvent
    public void explosion(ExplosionEvent.Detonate event) {
        // Only crystals with a DragonDen key in their persistent data qualify. Clearing the list
        // leaves the event with no affected blocks.
        if (event.getExplosion().m_253049_() instanceof EndCrystal crystal && crystal.getPersistentData().m_128403_("DragonDen")) {
            event.getAffectedBlocks().clear();
        }
    }

    @SubscribeEvent
    public void entityRemoved(EntityLeaveLevelEvent event) {
        // Only KILLED or DISCARDED removals count; any other removal reason keeps the keeper UUID
        // recorded. Every den is scanned, and each den that held the UUID is marked dirty.
        if (event.getLevel() instanceof ServerLevel level && event.getEntity() instanceof Cinderkeeper keeper && (keeper.m_146911_() == Entity.RemovalReason.KILLED || keeper.m_146911_() == Entity.RemovalReason.DISCARDED)) {
            var data = DenSavedData.get(level);
            for (var den : data.dens.values()) {
                if (den.keepers.remove(keeper.m_20148_())) {
                    data.m_77762_();
                }
            }
        }
        // This check is separate from the keeper branch above. A den crystal counts as destroyed
        // only when its removal reason is KILLED.
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof EndCrystal crystal) || crystal.m_146911_() != Entity.RemovalReason.KILLED || !crystal.getPersistentData().m_128403_("DragonDen")) {
            return;
        }
        var den = DenSavedData.get(level).dens.get(crystal.getPersistentData().m_128342_("DragonDen"));
        if (den != null) {
            // The fight removes the crystal from the den and passes the loss on to the dragon.
            DenFight.get(level, den).m_64082_(crystal, level.m_269111_().m_269264_());
        }
    }

    @SubscribeEvent
    public void crystalLoaded(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof EndCrystal crystal) || !crystal.getPersistentData().m_128403_("DragonDen")) {
            return;
        }
        var den = DenSavedData.get(level).dens.get(crystal.getPersistentData().m_128342_("DragonDen"));
        // A tagged crystal is refused on load when its den is gone, the den is not ACTIVE, the
        // crystal is not in den.crystals, or the crystal's DragonDenRun is missing or differs from
        // the den's run. This stops crystals from earlier runs from returning.
        if (den == null || den.state != DenSavedData.State.ACTIVE || !den.crystals.contains(crystal.m_20148_()) || !crystal.getPersistentData().m_128403_("DragonDenRun") || !crystal.getPersistentData().m_128342_("DragonDenRun").equals(den.run)) {
            event.setCanceled(true);
            return;
        }
        int slot = -1;
        // The m_82557_ value must be below 16.0 to count, so a crystal that is not that close to
        // any cap's m_7494_ position gets no slot. Because the comparison is strict, a tie keeps
        // the lower index.
        double best = 16.0;
        for (int i = 0; i < den.pillarCaps.size(); i++) {
            double distance = crystal.m_20182_().m_82557_(Vec3.m_82539_(den.pillarCaps.get(i).m_7494_()));
            if (distance < best) {
                slot = i;
                best = distance;
            }
        }
        if (slot >= 0) {
            // Binds the slot to this UUID and overwrites any earlier entry for the same slot.
            den.crystalSlots.put(slot, crystal.m_20148_());
            DenSavedData.get(level).m_77762_();
        }
    }
}

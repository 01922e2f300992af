// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.registries.*;

public class ServerLevel extends Level {
    private final MinecraftServer server; private final long seed; private final DimensionDataStorage storage;
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, DimensionDataStorage storage) { super(dimension, seed); this.server = server; this.seed = seed; this.storage = storage; }
    public MinecraftServer m_7654_() { return server; }
    public long m_7328_() { return seed; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public DimensionDataStorage m_8895_() { return storage; }
    public List<ServerPlayer> m_6907_() { return entities.values().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    public Entity m_8791_(UUID id) { return entities.get(id); }
    public Player m_46003_(UUID id) { return entities.get(id) instanceof Player player ? player : null; }
    /**
     * Counts every player whatever their distance; Minecraft counts only players close enough to
     * receive the particles.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return m_6907_().size(); }

    public void tick() {
        gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        runBlockTicks();
        for (Entity entity : entities()) if (!entity.isRemoved()) entity.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Puts blocks with their block entity data, non-player entities and game time into one tag,
     * where Minecraft writes chunks to region files.
     */
    public CompoundTag save() {
        CompoundTag root = new CompoundTag(); ListTag blockList = new ListTag(), entityList = new ListTag();
        blocks.forEach((pos, state) -> {
            CompoundTag tag = new CompoundTag();
            tag.m_128356_("Pos", pos.m_121878_()); tag.m_128359_("State", state.toString());
            if (blockEntities.containsKey(pos)) blockEntities.get(pos).save(tag);
            blockList.add(tag);
        });
        for (Entity entity : entities.values()) if (!(entity instanceof Player)) {
            CompoundTag tag = entity.m_20240_(new CompoundTag());
            tag.m_128359_("id", entity.m_6095_().toString());
            entityList.add(tag);
        }
        root.m_128356_("Time", gameTime); root.m_128365_("Blocks", blockList); root.m_128365_("Entities", entityList);
        return root;
    }

    public void load(CompoundTag root) {
        gameTime = root.m_128454_("Time");
        for (Tag t : root.m_128437_("Blocks", 10)) {
            CompoundTag tag = (CompoundTag) t; BlockPos pos = BlockPos.m_122022_(tag.m_128454_("Pos"));
            m_7731_(pos, BlockState.parse(tag.m_128461_("State")), 3);
            if (m_7702_(pos) != null) m_7702_(pos).load(tag);
        }
        for (Tag t : root.m_128437_("Entities", 10)) {
            CompoundTag tag = (CompoundTag) t;
            Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(tag.m_128461_("id"))).m_20615_(this);
            entity.m_20258_(tag);
            m_7967_(entity);
        }
    }
}

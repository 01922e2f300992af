// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public final RandomSource f_46441_;
    public final boolean f_46443_;
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<List<Object>, Long> blockTicks = new LinkedHashMap<>();
    private final ResourceKey<Level> dimension;
    private final WorldBorder border = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    private int top = 63;
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, long seed) { this.dimension = dimension; f_46443_ = false; f_46441_ = new RandomSource(seed); }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public WorldBorder m_6857_() { return border; }
    public DamageSources m_269111_() { return damageSources; }
    public boolean m_46805_(BlockPos pos) { return border.m_61937_(pos); }

    // Bedrock at the bottom, stone, three of dirt and grass on top at y=63.
    public BlockState m_8055_(BlockPos pos) {
        BlockState changed = blocks.get(pos);
        if (changed != null) return changed;
        int y = pos.m_123342_();
        return (y < -64 || y > 63 ? Blocks.AIR : y == -64 ? Blocks.BEDROCK : y < 60 ? Blocks.f_50069_ : y < 63 ? Blocks.f_50493_ : Blocks.GRASS_BLOCK).m_49966_();
    }
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_() || old.equals(state)) return false;
        pos = pos.m_7949_();
        blocks.put(pos, state);
        if (!state.m_60795_()) top = Math.max(top, pos.m_123342_());
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            // Only ChestBlock gets a block entity here, while Minecraft creates one for every
            // block that provides it.
            if (state.m_60734_() instanceof ChestBlock chest) { var entity = chest.m_142194_(pos, state); entity.level = this; blockEntities.put(pos, entity); }
        } else if (blockEntities.containsKey(pos)) blockEntities.get(pos).setBlockState(state);
        state.m_60734_().m_6807_(state, this, pos, old, false);
        return true;
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        // Scans down from the highest block ever placed here, since top never drops; Minecraft
        // reads stored heightmaps.
        for (int y = top; y >= m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z); BlockState state = m_8055_(pos);
            if (type == Heightmap.Types.WORLD_SURFACE ? !state.m_60795_() : !state.m_60812_(this, pos).m_83281_()) return y + 1;
        }
        return m_141937_();
    }
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_()); }

    public void m_186460_(BlockPos pos, Block block, int delay) { blockTicks.putIfAbsent(List.of(pos.m_7949_(), block), gameTime + delay); }
    protected void runBlockTicks() {
        var due = blockTicks.entrySet().stream().filter(e -> e.getValue() <= gameTime).sorted(Map.Entry.comparingByValue()).map(Map.Entry::getKey).toList();
        for (var key : due) {
            blockTicks.remove(key);
            BlockPos pos = (BlockPos) key.get(0); BlockState state = m_8055_(pos);
            if (state.m_60734_() == key.get(1)) state.m_60734_().m_213897_(state, (ServerLevel) this, pos, f_46441_);
        }
    }

    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.m_20148_()) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.put(entity.m_20148_(), entity);
        return true;
    }
    public void removeEntity(Entity entity) { if (entities.remove(entity.m_20148_(), entity)) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this)); }
    public List<Entity> entities() { return List.copyOf(entities.values()); }
    public Entity m_6815_(int id) { return entities.values().stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }

    /**
     * Only records the sound in a list, while Minecraft plays it to nearby players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
}

// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    public final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return VoxelShape.BLOCK; }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {}
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public boolean canSurvive(BlockState state, Level level, BlockPos pos) { return true; }

    public static class Properties implements Cloneable {
        public ToIntFunction<BlockState> light = state -> 0;
        public float resistance = 6;
        public boolean collision = true, air, replaceable;
        public static Properties m_60926_(BlockBehaviour block) {
            try { return (Properties) block.properties.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
        }
        /**
         * The destroy time is dropped here, whereas Minecraft's strength keeps it as the block's
         * hardness.
         */
        public Properties m_60913_(float destroy, float resistance) { this.resistance = resistance; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.light = light; return this; }
        /**
         * Changes nothing here, whereas Minecraft's noOcclusion turns occlusion off.
         */
        public Properties m_60955_() { return this; }
        public Properties air() { air = replaceable = true; collision = false; return this; }
        public Properties passable() { replaceable = true; collision = false; return this; }
    }
}

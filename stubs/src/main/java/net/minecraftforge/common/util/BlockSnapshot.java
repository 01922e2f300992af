// Stand-in for Forge's BlockSnapshot.
package net.minecraftforge.common.util;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public record BlockSnapshot(ResourceKey<Level> dimension, BlockPos pos, BlockState state) {
    /**
     * Keeps no block entity data, unlike Forge.
     */
    public static BlockSnapshot create(ResourceKey<Level> dimension, Level level, BlockPos pos) { return new BlockSnapshot(dimension, pos.m_7949_(), level.m_8055_(pos)); }
}

/*
 * Builds an egg block from the properties and outline shape of Blocks.f_50260_, without occlusion.
 * It emits light 7 when constructed as charged and none otherwise.
 */
package com.belvilix.dragonden;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class CrystallizedEggBlock extends Block {
    public CrystallizedEggBlock(boolean charged) { super(Properties.m_60926_(Blocks.f_50260_).m_60955_().m_60953_(state -> charged ? 7 : 0)); }
    /**
     * The shape comes from that block's default state, so this block's own state never changes it.
     */
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Blocks.f_50260_.m_49966_().m_60651_(level, pos, context); }
}

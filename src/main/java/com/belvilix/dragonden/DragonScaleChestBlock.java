/*
 * Makes the dragon-scale chest a vanilla chest block with DragonScaleChestEntity as its block
 * entity. The type is passed as a supplier because CHEST_ENTITY is registered after blocks are
 * built, and each placed block gets a new entity at its position.
 */
package com.belvilix.dragonden;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class DragonScaleChestBlock extends ChestBlock {

    public DragonScaleChestBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50087_).m_60913_(3F, 9F).m_60953_(state -> 5),
                () -> DragonDen.CHEST_ENTITY.get());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DragonScaleChestEntity(pos, state);
    }
}

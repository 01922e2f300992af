/*
 * Chest block entity that takes its type from CHEST_ENTITY, which must already be registered, and
 * names itself with the translation key block.dragonden.dragon_scale_chest.
 */
package com.belvilix.dragonden;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class DragonScaleChestEntity extends ChestBlockEntity {

    public DragonScaleChestEntity(BlockPos pos, BlockState state) {
        super(DragonDen.CHEST_ENTITY.get(), pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("block.dragonden.dragon_scale_chest");
    }
}

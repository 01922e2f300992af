/*
 * Draws the chest as an item by handing one detached DragonScaleChestEntity, at the origin and
 * facing south, to the renderer the game instance supplies, along with the given pose, buffers,
 * light and overlay. The stack and display context are not used, so every stack looks the same.
 */
package com.belvilix.dragonden;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;

public final class DragonScaleChestItemRenderer extends BlockEntityWithoutLevelRenderer {

    // Detached chest used only to draw the item form
    private final DragonScaleChestEntity chest = new DragonScaleChestEntity(BlockPos.f_121853_,
            DragonDen.SCALE_CHEST.get().m_49966_().m_61124_(ChestBlock.f_51478_, Direction.SOUTH));

    /**
     * Building an instance also builds the chest field, which needs SCALE_CHEST and CHEST_ENTITY
     * to be registered already.
     */
    public DragonScaleChestItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose,
                          MultiBufferSource buffers, int light, int overlay) {
        Minecraft.m_91087_().m_167982_().m_112272_(chest, pose, buffers, light, overlay);
    }
}

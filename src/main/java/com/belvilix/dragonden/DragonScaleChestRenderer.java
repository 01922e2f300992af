/*
 * Draws the dragon-scale chest from the game's chest models using this mod's shell and latch
 * textures. The chest-type property picks the single, left or right model, the lid and lock turn
 * together by the eased openness, and the whole model is turned to match the facing. In a level, a
 * double chest takes its openness from both halves combined; a chest with no level, such as the
 * one drawn for the item form, keeps its own.
 */
package com.belvilix.dragonden;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public final class DragonScaleChestRenderer implements BlockEntityRenderer<DragonScaleChestEntity> {

    private static final ResourceLocation SHELL = new ResourceLocation(DragonDen.ID,
            "textures/entity/dragon_scale_chest.png");
    private static final ResourceLocation LATCH = new ResourceLocation(DragonDen.ID,
            "textures/entity/dragon_scale_latch.png");
    /**
     * One model per chest type, loaded once; each must have children named lid, lock and bottom,
     * which are looked up on every frame.
     */
    private final ModelPart single;
    private final ModelPart left;
    private final ModelPart right;

    public DragonScaleChestRenderer(BlockEntityRendererProvider.Context context) {
        single = context.m_173582_(ModelLayers.f_171275_);
        left = context.m_173582_(ModelLayers.f_171133_);
        right = context.m_173582_(ModelLayers.f_171134_);
    }

    @Override
    public void m_6922_(DragonScaleChestEntity chest, float partial, PoseStack pose,
                        MultiBufferSource buffers, int light, int overlay) {
        BlockState state = chest.m_58900_();
        ChestType type = state.m_61143_(ChestBlock.f_51479_);
        float open = chest.m_6683_(partial);
        if (chest.m_58904_() != null) {
            // Double chests share the openness of both halves
            DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> result =
                    ((ChestBlock) state.m_60734_()).m_5641_(state, chest.m_58904_(), chest.m_58899_(), true);
            open = result.m_5649_(ChestBlock.m_51517_(chest)).get(partial);
        }
        // Cubic ease-out for the lid swing
        open = 1F - (float) Math.pow(1F - open, 3);
        ModelPart model = type == ChestType.LEFT ? left : type == ChestType.RIGHT ? right : single;
        ModelPart lid = model.m_171324_("lid");
        ModelPart lock = model.m_171324_("lock");
        ModelPart bottom = model.m_171324_("bottom");
        // A fully open value of 1 gives minus a quarter turn; the lock shares the angle so it
        // stays on the lid.
        lid.f_104203_ = lock.f_104203_ = -open * ((float) Math.PI / 2F);
        pose.m_85836_();
        // The half-block offsets on either side of the rotation make the chest turn about the
        // centre of its block.
        pose.m_85837_(0.5D, 0.5D, 0.5D);
        pose.m_252781_(Axis.f_252436_.m_252977_(-state.m_61143_(ChestBlock.f_51478_).m_122435_()));
        pose.m_85837_(-0.5D, -0.5D, -0.5D);
        // The bottom and lid share one buffer with the shell texture; the lock needs its own
        // buffer for the latch texture.
        VertexConsumer shell = buffers.m_6299_(RenderType.m_110458_(SHELL));
        bottom.m_104301_(pose, shell, light, overlay);
        lid.m_104301_(pose, shell, light, overlay);
        // The latch is drawn at full brightness
        lock.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(LATCH)), 15728880, overlay);
        pose.m_85849_();
    }
}

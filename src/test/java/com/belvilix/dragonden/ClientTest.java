/*
 * Checks the mod's client rendering by drawing into a recording buffer source and reading back,
 * per texture, the parts that were drawn with their light, lid angle and rotation. Before each
 * test the client side is loaded on top of the server that DenTest builds. The two chest tests
 * drive the block-entity renderer and the item renderer; the last test asks the keeper's entity
 * renderer which texture it uses.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModLoader;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest extends DenTest {
    MultiBufferSource buffers = new MultiBufferSource();

    @BeforeEach
    void loadClient() { ModLoader.loadClient(); }

    /**
     * Returns the draws recorded for one texture of this mod, in drawing order. It first checks
     * that the texture file is on the classpath, so a renderer that names the right id but ships
     * no image still fails here.
     */
    List<VertexConsumer.Draw> drawn(String texture) {
        assertNotNull(getClass().getResource("/assets/dragonden/" + texture));
        return buffers.buffers.get(RenderType.m_110458_(new ResourceLocation(DragonDen.ID, texture))).drawn;
    }

    @Test
    void theChestIsDrawnWithItsScaleTextureALitLatchAndALidEasedFromTheOpenerHalf() {
        run("setblock 3 64 3 dragonden:dragon_scale_chest[facing=east,type=left]");
        run("setblock 3 64 4 dragonden:dragon_scale_chest[facing=east,type=right]");
        ((DragonScaleChestEntity) level.m_7702_(new BlockPos(3, 64, 4))).openness = 0.5F;
        assertTrue(Minecraft.m_91087_().m_167982_().m_112272_(level.m_7702_(new BlockPos(3, 64, 3)), new PoseStack(), buffers, 100, 0));
        var shell = drawn("textures/entity/dragon_scale_chest.png");
        var latch = drawn("textures/entity/dragon_scale_latch.png").get(0);
        // Order matters: the bottom is drawn first, so index 1 below is always the lid.
        assertEquals(List.of("bottom", "lid"), shell.stream().map(VertexConsumer.Draw::part).toList());
        // The shell keeps the light value 100 passed to the renderer, while the latch is drawn
        // with a fixed value instead.
        assertEquals(List.of(100, 15728880), List.of(shell.get(0).light(), latch.light()));
        // A quarter turn scaled by 0.875, which is 1 − (1 − 0.5)³ for the openness 0.5 set above.
        assertEquals(-0.875 * Math.PI / 2, shell.get(1).xRot(), 1e-6);
        assertEquals(shell.get(1).xRot(), latch.xRot());
        // Facing east turns the latch so that local +Z maps onto world +X.
        assertEquals(1, latch.rotation().transform(new Vector3f(0, 0, 1)).x, 1e-5);
    }

    @Test
    void theChestItemIsDrawnAsAClosedSouthFacingChest() {
        var renderer = IClientItemExtensions.of(DragonDen.SCALE_CHEST_ITEM.get()).getCustomRenderer();
        renderer.m_108829_(new ItemStack(DragonDen.SCALE_CHEST_ITEM.get()), ItemDisplayContext.GUI, new PoseStack(), buffers, 100, 0);
        var lid = drawn("textures/entity/dragon_scale_chest.png").get(1);
        assertEquals(0, lid.xRot(), 1e-6);
        // With no rotation, +Z stays +Z: the item chest faces south and its lid is shut.
        assertEquals(1, lid.rotation().transform(new Vector3f(0, 0, 1)).z, 1e-5);
    }

    @Test
    @SuppressWarnings("unchecked")
    void theKeeperIsDrawnWithItsOwnTexture() {
        var renderers = Minecraft.m_91087_().entityRenderers;
        assertTrue(renderers.containsKey(DragonDen.DRAGON.get()) && renderers.containsKey(DragonDen.FLAME.get()));
        // The cast is unchecked; because generics are erased, any entity renderer gets past it.
        var texture = ((EntityRenderer<Blaze>) renderers.get(DragonDen.KEEPER.get())).m_5478_(DragonDen.KEEPER.get().m_20615_(level));
        assertEquals(new ResourceLocation(DragonDen.ID, "textures/entity/cinderkeeper.png"), texture);
        // Comparing ids alone would pass even with the image missing, so the file is checked as
        // well.
        assertNotNull(getClass().getResource("/assets/dragonden/textures/entity/cinderkeeper.png"));
    }
}

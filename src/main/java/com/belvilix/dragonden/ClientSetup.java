/*
 * Registers client-only renderers on the mod event bus. The chest block entity uses
 * DragonScaleChestRenderer, the den dragon reuses the vanilla ender dragon renderer, keepers use
 * CinderkeeperRenderer and flames are drawn as thrown items.
 */
package com.belvilix.dragonden;

import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DragonDen.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    @SubscribeEvent public static void blockRenderers(EntityRenderersEvent.RegisterRenderers event) { event.registerBlockEntityRenderer(DragonDen.CHEST_ENTITY.get(), DragonScaleChestRenderer::new); }
    /**
     * The flame is drawn at 0.9 scale, and the true flag asks the thrown-item renderer for full
     * brightness.
     */
    @SubscribeEvent public static void renderers(EntityRenderersEvent.RegisterRenderers event) { event.registerEntityRenderer(DragonDen.DRAGON.get(), EnderDragonRenderer::new); event.registerEntityRenderer(DragonDen.KEEPER.get(), CinderkeeperRenderer::new); event.registerEntityRenderer(DragonDen.FLAME.get(), context -> new ThrownItemRenderer<>(context, 0.9f, true)); }
}

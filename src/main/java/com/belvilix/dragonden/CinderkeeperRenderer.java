/*
 * Draws Cinderkeeper with the vanilla Blaze model and animation, but returns the mod's own texture
 * for every entity.
 */
package com.belvilix.dragonden;

import net.minecraft.client.renderer.entity.BlazeRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Blaze;

public final class CinderkeeperRenderer extends BlazeRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(DragonDen.ID, "textures/entity/cinderkeeper.png");
    public CinderkeeperRenderer(EntityRendererProvider.Context context) { super(context); }
    @Override public ResourceLocation m_5478_(Blaze entity) { return TEXTURE; }
}

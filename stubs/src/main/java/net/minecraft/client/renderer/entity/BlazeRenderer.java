// Stand-in for Minecraft's BlazeRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.*;
import net.minecraft.world.entity.monster.*;

public class BlazeRenderer extends EntityRenderer<Blaze> {
    public BlazeRenderer(EntityRendererProvider.Context context) { super(context); }
    public ResourceLocation m_5478_(Blaze entity) { return new ResourceLocation("minecraft", "textures/entity/blaze.png"); }
}

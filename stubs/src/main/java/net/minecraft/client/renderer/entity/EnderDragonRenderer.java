// Stand-in for Minecraft's EnderDragonRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.*;
import net.minecraft.world.entity.boss.enderdragon.*;

public class EnderDragonRenderer extends EntityRenderer<EnderDragon> {
    public EnderDragonRenderer(EntityRendererProvider.Context context) { super(context); }
    public ResourceLocation m_5478_(EnderDragon entity) { return new ResourceLocation("minecraft", "textures/entity/enderdragon/dragon.png"); }
}

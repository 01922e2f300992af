// Stand-in for the Minecraft client.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final EntityModelSet models = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderers = new BlockEntityRenderDispatcher();
    public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    public static Minecraft m_91087_() { return INSTANCE; }
    public EntityModelSet m_167973_() { return models; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderers; }
}

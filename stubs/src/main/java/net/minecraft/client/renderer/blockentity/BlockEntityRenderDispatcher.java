// Stand-in for Minecraft's BlockEntityRenderDispatcher.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> boolean m_112272_(E entity, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        var renderer = (BlockEntityRenderer<E>) renderers.get(entity.getType());
        if (renderer == null) return false;
        renderer.m_6922_(entity, 0, pose, buffers, light, overlay);
        return true;
    }
}

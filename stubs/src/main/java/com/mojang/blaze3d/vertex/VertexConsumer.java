// Stand-in for Blaze3D's VertexConsumer.
package com.mojang.blaze3d.vertex;

import java.util.*;
import net.minecraft.client.renderer.*;
import org.joml.*;

public class VertexConsumer {
    public record Draw(String part, float xRot, Quaternionf rotation, int light) {}
    public final RenderType type; public final List<Draw> drawn = new ArrayList<>();
    public VertexConsumer(RenderType type) { this.type = type; }
}

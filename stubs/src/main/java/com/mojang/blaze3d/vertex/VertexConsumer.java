// Stand-in for Blaze3D's VertexConsumer.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

/**
 * Records parts, not vertices.
 */
public class VertexConsumer {
    public record Draw(String part, float xRot, Quaternionf rotation, int light) {}
    public final List<Draw> drawn = new ArrayList<>();
}

// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public class ModelPart {
    public final String name; public float f_104203_;
    private final Map<String, ModelPart> children;
    public ModelPart(String name, Map<String, ModelPart> children) { this.name = name; this.children = children; }
    public ModelPart m_171324_(String name) { var child = children.get(name); if (child == null) throw new NoSuchElementException("Can't find part " + name); return child; }
    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
        // Logs a draw per part; its own rotation never touches the pose.
        buffer.drawn.add(new VertexConsumer.Draw(name, f_104203_, pose.last().getNormalizedRotation(new Quaternionf()), light));
        children.values().forEach(child -> child.m_104301_(pose, buffer, light, overlay));
    }
}

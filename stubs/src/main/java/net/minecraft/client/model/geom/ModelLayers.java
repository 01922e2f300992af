// Stand-in for Minecraft's ModelLayers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public class ModelLayers {
    public static final ModelLayerLocation f_171275_ = chest("chest"), f_171133_ = chest("double_chest_left"), f_171134_ = chest("double_chest_right");
    private static ModelLayerLocation chest(String name) { return new ModelLayerLocation(new ResourceLocation("minecraft", name), "main"); }
}

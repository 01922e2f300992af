// Stand-in for Minecraft's EntityModelSet.
package net.minecraft.client.model.geom;

import java.util.*;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        if (!layer.model().m_135815_().matches("chest|double_chest_left|double_chest_right")) throw new IllegalArgumentException("No model for layer " + layer);
        // Chest layers give only empty bottom, lid, lock.
        return new ModelPart("root", Map.of("bottom", new ModelPart("bottom", Map.of()), "lid", new ModelPart("lid", Map.of()), "lock", new ModelPart("lock", Map.of())));
    }
}

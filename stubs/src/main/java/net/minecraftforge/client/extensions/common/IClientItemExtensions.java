// Stand-in for Forge's IClientItemExtensions.
package net.minecraftforge.client.extensions.common;

import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public interface IClientItemExtensions {
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();
    /**
     * Null by default here; Forge returns the vanilla item renderer.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }
    static IClientItemExtensions of(Item item) {
        return BY_ITEM.computeIfAbsent(item, i -> { IClientItemExtensions[] found = {new IClientItemExtensions() {}}; i.initializeClient(e -> found[0] = e); return found[0]; });
    }
}

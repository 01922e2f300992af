/*
 * Makes the mod's scale chest block into an item and, through Forge's client hook, gives that item
 * a custom renderer that draws it.
 */
package com.belvilix.dragonden;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class DragonScaleChestItem extends BlockItem {

    public DragonScaleChestItem() {
        // The chest block must be registered before this item is built.
        super(DragonDen.SCALE_CHEST.get(), new Item.Properties());
    }

    // The item form is drawn as the chest itself
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private DragonScaleChestItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created on first request, then reused.
                if (renderer == null) renderer = new DragonScaleChestItemRenderer();
                return renderer;
            }
        });
    }
}

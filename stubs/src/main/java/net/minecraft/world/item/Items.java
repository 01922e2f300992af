// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public final class Items {
    public static final Item f_41852_ = reg("air"), f_42683_ = reg("dragon_head");
    private static Item reg(String name) { Item item = new Item(new Item.Properties()); ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item); return item; }
}

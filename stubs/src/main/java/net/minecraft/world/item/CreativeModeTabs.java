// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256776_ = key("natural_blocks"), f_256791_ = key("functional_blocks");
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CONTENTS = Map.of(f_256776_, new ArrayList<>(), f_256791_, new ArrayList<>());
    private static ResourceKey<CreativeModeTab> key(String name) { return new ResourceKey<>(new ResourceLocation("minecraft", name)); }
}

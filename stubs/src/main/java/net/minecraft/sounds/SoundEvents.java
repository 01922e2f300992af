// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent f_11859_ = of("block.end_portal_frame.fill"), f_11874_ = of("item.firecharge.use"), ENDER_DRAGON_DEATH = of("entity.ender_dragon.death");
    private static SoundEvent of(String path) { return new SoundEvent(new ResourceLocation("minecraft", path)); }
}

// Stand-in for Minecraft's Blaze.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public class Blaze extends Mob {
    public Blaze(EntityType<? extends Blaze> type, Level level) { super(type, level); f_21364_ = 10; }
    /**
     * Lacks the game's attack damage 6 and follow range 48.
     */
    public static AttributeSupplier.Builder m_32238_() { return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.23); }
}

// Stand-in for Minecraft's EndCrystal.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class EndCrystal extends Entity {
    public EndCrystal(EntityType<? extends EndCrystal> type, Level level) { super(type, level); }
    public EndCrystal(Level level, double x, double y, double z) { this(EntityType.END_CRYSTAL, level); m_6027_(x, y, z); }
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (isRemoved() || m_6673_(source)) return false;
        remove(RemovalReason.KILLED);
        // Explodes even on explosion damage and tells no dragon fight, unlike Minecraft.
        new Explosion(level, this, 6).explode();
        return true;
    }
}

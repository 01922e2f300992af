// Stand-in for Minecraft's DragonPhaseInstance.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;
import net.minecraft.world.phys.*;

public abstract class DragonPhaseInstance {
    protected final EnderDragon dragon;
    protected DragonPhaseInstance(EnderDragon dragon) { this.dragon = dragon; }
    public void m_7083_() {}
    public void m_6989_() {}
    public Vec3 m_5535_() { return null; }
    public abstract EnderDragonPhase<? extends DragonPhaseInstance> m_7309_();
}

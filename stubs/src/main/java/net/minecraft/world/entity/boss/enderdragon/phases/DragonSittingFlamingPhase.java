// Stand-in for Minecraft's DragonSittingFlamingPhase.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;

public class DragonSittingFlamingPhase extends DragonPhaseInstance {
    public DragonSittingFlamingPhase(EnderDragon dragon) { super(dragon); }
    public EnderDragonPhase<DragonSittingFlamingPhase> m_7309_() { return EnderDragonPhase.f_31382_; }
    /**
     * Empty here; the game resets its flame count to zero.
     */
    public void m_31336_() {}
}

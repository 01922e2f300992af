// Stand-in for Minecraft's DragonLandingPhase.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;

/**
 * Has no tick here, so the dragon never settles into sitting, unlike the game.
 */
public class DragonLandingPhase extends DragonPhaseInstance {
    public DragonLandingPhase(EnderDragon dragon) { super(dragon); }
    public EnderDragonPhase<DragonLandingPhase> m_7309_() { return EnderDragonPhase.f_31380_; }
}

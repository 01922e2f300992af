// Stand-in for Minecraft's DragonLandingApproachPhase.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;

/**
 * Has no tick here, so the dragon never moves on to landing, unlike the game.
 */
public class DragonLandingApproachPhase extends DragonPhaseInstance {
    public DragonLandingApproachPhase(EnderDragon dragon) { super(dragon); }
    public EnderDragonPhase<DragonLandingApproachPhase> m_7309_() { return EnderDragonPhase.f_31379_; }
}

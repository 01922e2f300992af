// Stand-in for Minecraft's DragonDeathPhase.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;

public class DragonDeathPhase extends DragonPhaseInstance {
    public DragonDeathPhase(EnderDragon dragon) { super(dragon); }
    /**
     * No tick behaviour here, unlike Minecraft.
     */
    public EnderDragonPhase<DragonDeathPhase> m_7309_() { return EnderDragonPhase.f_31386_; }
}

// Stand-in for Minecraft's DragonTakeoffPhase.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;

public class DragonTakeoffPhase extends DragonPhaseInstance {
    public DragonTakeoffPhase(EnderDragon dragon) { super(dragon); }
    /**
     * No tick behaviour here, unlike Minecraft.
     */
    public EnderDragonPhase<DragonTakeoffPhase> m_7309_() { return EnderDragonPhase.f_31381_; }
}

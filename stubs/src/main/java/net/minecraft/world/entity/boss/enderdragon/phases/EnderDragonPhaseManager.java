// Stand-in for Minecraft's EnderDragonPhaseManager.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;

public class EnderDragonPhaseManager {
    private final EnderDragon dragon;
    private final DragonPhaseInstance[] f_31410_ = new DragonPhaseInstance[EnderDragonPhase.count()];
    private DragonPhaseInstance current;
    public EnderDragonPhaseManager(EnderDragon dragon) { this.dragon = dragon; }
    public DragonPhaseInstance m_31415_() { return current; }
    public void m_31416_(EnderDragonPhase<?> phase) {
        if (current != null && current.m_7309_() == phase) return;
        // The outgoing phase is not ended first, as Minecraft does before switching.
        current = m_31418_(phase);
        current.m_7083_();
    }
    @SuppressWarnings("unchecked")
    public <T extends DragonPhaseInstance> T m_31418_(EnderDragonPhase<T> phase) {
        int id = phase.m_31405_();
        if (f_31410_[id] == null) f_31410_[id] = phase.factory.apply(dragon);
        return (T) f_31410_[id];
    }
}

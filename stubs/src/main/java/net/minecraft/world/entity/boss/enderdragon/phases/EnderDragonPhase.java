// Stand-in for Minecraft's EnderDragonPhase.
package net.minecraft.world.entity.boss.enderdragon.phases;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.entity.boss.enderdragon.*;

public class EnderDragonPhase<T extends DragonPhaseInstance> {
    private static final List<EnderDragonPhase<?>> PHASES = new ArrayList<>();
    public static final EnderDragonPhase<DragonHoldingPatternPhase> f_31377_ = new EnderDragonPhase<>(DragonHoldingPatternPhase::new);
    public static final EnderDragonPhase<DragonPhaseInstance> f_31378_ = new EnderDragonPhase<>(dragon -> new DragonPhaseInstance(dragon) {
        public EnderDragonPhase<DragonPhaseInstance> m_7309_() { return f_31378_; }
    });
    public static final EnderDragonPhase<DragonLandingApproachPhase> f_31379_ = new EnderDragonPhase<>(DragonLandingApproachPhase::new);
    public static final EnderDragonPhase<DragonLandingPhase> f_31380_ = new EnderDragonPhase<>(DragonLandingPhase::new);
    public static final EnderDragonPhase<DragonTakeoffPhase> f_31381_ = new EnderDragonPhase<>(DragonTakeoffPhase::new);
    public static final EnderDragonPhase<DragonSittingFlamingPhase> f_31382_ = new EnderDragonPhase<>(DragonSittingFlamingPhase::new);
    // Scanning from the perch for a while, then taking off again.
    public static final EnderDragonPhase<DragonPhaseInstance> f_31383_ = new EnderDragonPhase<>(dragon -> new DragonPhaseInstance(dragon) {
        private int time;
        public EnderDragonPhase<DragonPhaseInstance> m_7309_() { return f_31383_; }
        @Override public void m_7083_() { time = 0; }
        @Override public void m_6989_() { if (++time >= 100) dragon.m_31157_().m_31416_(f_31381_); }
    });
    /**
     * Only eight phases exist here, so this one gets id 7 where Minecraft's gives 9, and saved
     * DragonPhase numbers differ.
     */
    public static final EnderDragonPhase<DragonDeathPhase> f_31386_ = new EnderDragonPhase<>(DragonDeathPhase::new);

    private final int id; final Function<EnderDragon, T> factory;
    private EnderDragonPhase(Function<EnderDragon, T> factory) { this.id = PHASES.size(); this.factory = factory; PHASES.add(this); }
    public int m_31405_() { return id; }
    public static int count() { return PHASES.size(); }
    /**
     * Throws on an id outside the list, while Minecraft falls back to the holding pattern.
     */
    public static EnderDragonPhase<?> byId(int id) { return PHASES.get(id); }
}

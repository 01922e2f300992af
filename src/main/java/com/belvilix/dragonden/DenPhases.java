/*
 * Swaps den-aware subclasses into four slots of a DenDragon's phase manager, so approach, landing,
 * takeoff and death fly around the den's perch. Each subclass reads the perch through perch() and
 * adds the dragon's flightLift to its heights. The phases hand off in a cycle: Approach picks a
 * point 22 blocks out and goes to landing, Landing prepares the sitting phase and goes into it,
 * and Takeoff climbs away until it is clear. install must run before the manager uses these slots,
 * because the manager reads phases from this array.
 */
package com.belvilix.dragonden;

import net.minecraft.world.entity.boss.enderdragon.phases.DragonDeathPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.DragonLandingApproachPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.DragonLandingPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.DragonPhaseInstance;
import net.minecraft.world.entity.boss.enderdragon.phases.DragonSittingFlamingPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.DragonTakeoffPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

final class DenPhases
{
    // Replaces the vanilla phase instances in the manager's private phase array with den-aware ones.
    static void install(DenDragon dragon)
    {
        // Reads the manager's private phase array by reflection and writes into it directly, so
        // each entry is indexed by the phase's own id from m_31405_.
        DragonPhaseInstance[] phases = ObfuscationReflectionHelper.getPrivateValue(EnderDragonPhaseManager.class, dragon.m_31157_(), "f_31410_");
        phases[EnderDragonPhase.f_31379_.m_31405_()] = new Approach(dragon);
        phases[EnderDragonPhase.f_31380_.m_31405_()] = new Landing(dragon);
        phases[EnderDragonPhase.f_31381_.m_31405_()] = new Takeoff(dragon);
        phases[EnderDragonPhase.f_31386_.m_31405_()] = new Death(dragon);
    }

    /**
     * Every phase steers toward this point, which sits four blocks above the dragon's den
     * position.
     */
    static Vec3 perch(DenDragon d) { return Vec3.m_82539_(d.m_287165_().m_6630_(4)); }

    private static final class Approach extends DragonLandingApproachPhase
    {
        private final DenDragon dragon;
        private Vec3 target;

        Approach(DenDragon dragon)
        {
            super(dragon);
            this.dragon = dragon;
        }

        public void m_7083_() { this.target = null; }

        public void m_6989_()
        {
            if (this.target == null)
            {
                // Keeps only the horizontal direction from the perch to the dragon and scales it
                // to 22 blocks. For example, a horizontal difference of (30, 0, 40) normalizes to
                // (0.6, 0, 0.8) and becomes (13.2, 0, 17.6).
                Vec3 offset = dragon.m_20182_().m_82546_(perch(dragon)).m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(22.0D);
                // If the dragon is straight above the perch, the horizontal offset is zero and
                // normalizing gives no direction, so a fixed offset on the +X side is used
                // instead.
                if (offset.m_82556_() < 1.0D) offset = new Vec3(22.0D, 0.0D, 0.0D);
                // The target is computed once per phase start, because m_7083_ clears it. It stays
                // fixed while the dragon flies toward it.
                this.target = perch(dragon).m_82549_(offset).m_82520_(0.0D, 16 + dragon.flightLift(), 0.0D);
            }
            // Compares a squared distance, so 100 means within 10 blocks of the approach point.
            if (dragon.m_20182_().m_82557_(this.target) < 100.0D)
                dragon.m_31157_().m_31416_(EnderDragonPhase.f_31380_);
        }

        public Vec3 m_5535_() { return this.target; }
    }

    private static final class Landing extends DragonLandingPhase
    {
        private final DenDragon dragon;

        Landing(DenDragon dragon)
        {
            super(dragon);
            this.dragon = dragon;
        }

        public void m_6989_()
        {
            // Landing finishes only within 1 block of the perch. The sitting-flaming instance is
            // fetched and prepared first, and only then is the manager moved to the next phase.
            if (dragon.m_20182_().m_82557_(perch(dragon)) < 1.0D)
            {
                ((DragonSittingFlamingPhase) dragon.m_31157_().m_31418_(EnderDragonPhase.f_31382_)).m_31336_();
                dragon.m_31157_().m_31416_(EnderDragonPhase.f_31383_);
            }
        }

        public Vec3 m_5535_() { return perch(dragon); }
    }

    private static final class Takeoff extends DragonTakeoffPhase
    {
        private final DenDragon dragon;
        private Vec3 target;

        Takeoff(DenDragon dragon)
        {
            super(dragon);
            this.dragon = dragon;
        }

        public void m_7083_() { this.target = null; }

        public void m_6989_()
        {
            if (this.target == null)
            {
                // Points the climb away from the way the dragon faces by negating the horizontal
                // parts of its m_20252_ vector. A near-zero result falls back to +X.
                Vec3 direction = dragon.m_20252_(1.0F).m_82542_(-1.0, 0.0, -1.0).m_82541_();
                if (direction.m_82556_() < 0.01D) direction = new Vec3(1.0D, 0.0D, 0.0D);
                this.target = perch(dragon).m_82549_(direction.m_82490_(32.0D)).m_82520_(0.0D, 28 + dragon.flightLift(), 0.0D);
                // Returns right after choosing the target, so the exit test starts on the next
                // tick.
                return;
            }
            // Leaves takeoff only when both conditions hold: more than 24 blocks from the perch
            // (squared, 576) and at least 12 + flightLift above it.
            if (dragon.m_20182_().m_82557_(perch(dragon)) > 576.0D && dragon.m_20186_() >= perch(dragon).f_82480_ + 12.0D + dragon.flightLift())
                dragon.m_31157_().m_31416_(EnderDragonPhase.f_31377_);
        }

        public Vec3 m_5535_() { return this.target; }
    }

    private static final class Death extends DragonDeathPhase
    {
        private final DenDragon dragon;

        Death(DenDragon dragon)
        {
            super(dragon);
            this.dragon = dragon;
        }

        public void m_6989_()
        {
            double distance = dragon.m_20182_().m_82557_(perch(dragon));
            // Each tick passes 0 to m_21153_ when the dragon is within 10 blocks (squared, 100),
            // beyond 150 blocks (squared, 22500), or when either flag is set. In every other case
            // it passes 1.
            dragon.m_21153_(distance < 100.0D || distance > 22500.0D || dragon.f_19862_ || dragon.f_19863_ ? 0.0F : 1.0F);
        }

        public Vec3 m_5535_() { return perch(dragon); }
    }
}

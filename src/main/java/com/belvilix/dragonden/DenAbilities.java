/*
 * Runs the den dragon's two timed abilities on each fight tick: repair waves every REPAIR_INTERVAL
 * seconds, and a telegraphed fire attack. The attack picks the nearest valid player and warns for
 * 40 ticks while marking the ground under them. It then fires five flames in a plus-shaped spread.
 * Timers and target are written by save and restored by load.
 */
package com.belvilix.dragonden;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

final class DenAbilities {
    /**
     * Counters are in ticks, so the first fire attack can start after 400 ticks and the first
     * repair wave comes after 600.
     */
    private final DenDragon dragon; private int fireCooldown = 400, repairCooldown = 600, windup; private UUID targetPlayer; private Vec3 target = Vec3.f_82478_;
    DenAbilities(DenDragon dragon) { this.dragon = dragon; }
    /**
     * Valid targets are living players who are neither spectators nor creative. Their block
     * position must be within 112 blocks of the den centre, checked as squared distance below
     * 12544.
     */
    private boolean valid(Player player, DenFight fight) { return player != null && player.m_6084_() && !player.m_5833_() && !player.m_7500_() && player.m_20183_().m_123331_(fight.den.center) < 112 * 112.0; }
    void tick(DenFight fight) {
        // Outside combat, a pending windup is dropped.
        if (!fight.combatActive()) { windup = 0; return; }
        // While the fight is unoccupied, every timer pauses.
        if (!fight.occupied()) return;
        ServerLevel level = fight.level;
        // The repair timer runs before the windup check, so repair waves keep their schedule
        // during a fire windup.
        if (--repairCooldown <= 0) { fight.summonRepairers(); repairCooldown = DenConfig.REPAIR_INTERVAL.get() * 20; }
        if (windup > 0) {
            Player player = level.m_46003_(targetPlayer);
            // Losing the target cancels the attack and retries after a shorter 100-tick cooldown.
            if (!valid(player, fight)) { windup = 0; fireCooldown = 100; return; }
            level.m_8767_(ParticleTypes.f_123744_, dragon.f_31080_.m_20185_(), dragon.f_31080_.m_20186_() + 1.0, dragon.f_31080_.m_20189_(), 8, 0.5, 0.4, 0.5, 0.03);
            // Warning bursts appear on windup values 40, 35, down to 5: eight bursts in all.
            if (windup % 5 == 0) level.m_8767_(ParticleTypes.f_123755_, target.f_82479_, target.f_82480_ + 1.0, target.f_82481_, 10, 3.0, 0.1, 3.0, 0.01);
            if (--windup == 0) { shoot(level, fight); fireCooldown = DenConfig.FIRE_INTERVAL.get() * 20; }
            return;
        }
        if (fireCooldown > 0) { fireCooldown--; return; }
        EnderDragonPhase<?> phase = dragon.m_31157_().m_31415_().m_7309_();
        // Attacks start only in two of the dragon's phases; otherwise the expired cooldown waits
        // at zero.
        if (phase != EnderDragonPhase.f_31377_ && phase != EnderDragonPhase.f_31378_) return;
        ServerPlayer player = level.m_6907_().stream().filter(candidate -> valid(candidate, fight)).min(Comparator.comparingDouble(candidate -> candidate.m_20280_(dragon))).orElse(null);
        if (player == null) return;
        // The aim point is the centre of the top motion-blocking, non-leaf block in the player's
        // column. It is fixed now, so the player can step out of it during the windup.
        targetPlayer = player.m_20148_(); target = Vec3.m_82512_(level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.m_20183_()).m_7495_());
        windup = 40; level.m_5594_(null, dragon.m_20183_(), DragonDen.FIRE_WARNING.get(), SoundSource.HOSTILE, 5, 0.7f); fight.nearbyHint("message.dragonden.fire_warning");
    }
    private void shoot(ServerLevel level, DenFight fight) {
        // Offsets of 4 blocks on x and z make a plus shape, and each flame aims at the surface of
        // its own column.
        int[][] spread = {{0, 0}, {-4, 0}, {4, 0}, {0, -4}, {0, 4}};
        for (int[] offset : spread) {
            var ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274446_(target).m_7918_(offset[0], 0, offset[1])).m_7495_();
            Vec3 start = dragon.f_31080_.m_20182_().m_82520_(0, 1, 0);
            Vec3 direction = Vec3.m_82512_(ground).m_82546_(start).m_82541_();
            // Each flame starts 4 blocks along its aim line from 1 block above f_31080_. f_36813_
            // to f_36815_ get one tenth of the unit direction.
            DenFlame flame = DragonDen.FLAME.get().m_20615_(level); flame.initialize(dragon, fight.den); flame.m_146884_(start.m_82549_(direction.m_82490_(4.0)));
            flame.f_36813_ = direction.f_82479_ * 0.1; flame.f_36814_ = direction.f_82480_ * 0.1; flame.f_36815_ = direction.f_82481_ * 0.1; level.m_7967_(flame);
        }
        level.m_5594_(null, dragon.m_20183_(), SoundEvents.f_11874_, SoundSource.HOSTILE, 5, 0.7f);
    }
    void save(CompoundTag tag) { tag.m_128405_("FireCooldown", fireCooldown); tag.m_128405_("RepairCooldown", repairCooldown); tag.m_128405_("FireWindup", windup); if (targetPlayer != null) tag.m_128362_("FireTargetPlayer", targetPlayer); tag.m_128347_("FireTargetX", target.f_82479_); tag.m_128347_("FireTargetY", target.f_82480_); tag.m_128347_("FireTargetZ", target.f_82481_); }
    /**
     * Missing cooldown keys keep the constructor defaults. A windup is restored only together with
     * a saved target player, and missing target coordinates read as zero.
     */
    void load(CompoundTag tag) { if (tag.m_128441_("FireCooldown")) fireCooldown = tag.m_128451_("FireCooldown"); if (tag.m_128441_("RepairCooldown")) repairCooldown = tag.m_128451_("RepairCooldown"); targetPlayer = tag.m_128403_("FireTargetPlayer") ? tag.m_128342_("FireTargetPlayer") : null; windup = targetPlayer == null ? 0 : tag.m_128451_("FireWindup"); target = new Vec3(tag.m_128459_("FireTargetX"), tag.m_128459_("FireTargetY"), tag.m_128459_("FireTargetZ")); }
}

package com.belvilix.dragonden;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.dimension.end.EndDragonFight;

public final class DenFight extends EndDragonFight {
/**
 * Keyed by level identity and then by den id. Only clear() empties it, so until then a fight keeps
 * the Den object it was built with.
 */
private static final Map<ServerLevel, Map<UUID, DenFight>> FIGHTS = new IdentityHashMap<>();
/**
 * Ticket type ordered with Vec3i::compareTo and created with 60 as its last argument. m_64095_
 * adds and removes it at den.center.
 */
private static final TicketType<BlockPos> TICKET = TicketType.m_9465_("dragonden", Vec3i::compareTo, 60);
final ServerLevel level;
final DenSavedData data;
final DenSavedData.Den den;
private final ServerBossEvent bar = new ServerBossEvent(Component.m_237115_("boss.dragonden.dragon"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
/**
 * occupied is recomputed on every m_64095_ call. ticket records whether the previous call added a
 * ticket, so the ticket is removed once when it stops being needed.
 */
private boolean occupied;
private boolean ticket;

private DenFight(ServerLevel level, DenSavedData.Den den) {
    super(level, level.m_7328_(), Data.f_289709_, den.center);
    this.level = level;
    this.den = den;
    this.data = DenSavedData.get(level);
}

public static DenFight get(ServerLevel level, DenSavedData.Den den) {
    // The den argument is used only when no fight exists yet for den.id. Later calls return the
    // cached fight even if they pass a different Den instance.
    return FIGHTS.computeIfAbsent(level, ignored -> new HashMap<>()).computeIfAbsent(den.id, ignored -> new DenFight(level, den));
}

public static void clear() {
    FIGHTS.clear();
}

public boolean active() {
    return den.state == DenSavedData.State.ACTIVE;
}

@Override
public boolean m_64099_() {
    return true;
}

public boolean occupied() {
    return occupied;
}

public boolean combatActive() {
    // Combat counts only while the den is ACTIVE and its recorded dragon is loaded, is a
    // DenDragon, passes m_6084_, and is in a phase other than f_31386_.
    Entity entity = den.dragon == null ? null : level.m_8791_(den.dragon);
    return active() && entity instanceof DenDragon dragon && dragon.m_6084_() && dragon.m_31157_().m_31415_().m_7309_() != EnderDragonPhase.f_31386_;
}

public boolean announceAwakening(Component name) {
    // den.announced makes the announcement happen once per den. m_77762_ marks it for saving, so a
    // reload does not repeat the broadcast.
    if (!active() || den.announced) {
        return false;
    }
    den.announced = true;
    data.m_77762_();
    level.m_7654_().m_6846_().m_240416_(Component.m_237110_("message.dragonden.awakened", name), false);
    return true;
}

public void nearbyMessage(String key) {
    for (var player : level.m_6907_()) {
        // The bound is 112 * 112, which is 12544.
        if (player.m_20183_().m_123331_(den.center) < 112 * 112) {
            player.m_213846_(Component.m_237115_(key));
        }
    }
}

public boolean nearbyHint(String key) {
    // Returns false without sending anything when combat hints are off in the config, so the
    // caller can tell whether a hint went out.
    if (!DenConfig.COMBAT_HINTS.get()) {
        return false;
    }
    nearbyMessage(key);
    return true;
}

public int repairProgress(int slot) {
    // A slot outside the pillarCaps range, or a repair that is already complete, yields 0.
    if (slot < 0 || slot >= den.pillarCaps.size() || den.repairComplete) {
        return 0;
    }
    int total = 0;
    // Adds up channelTicks for every loaded keeper that contributes to this slot, so keepers at 80
    // and 60 give 140. Keepers that are not loaded add nothing.
    for (var id : den.keepers) {
        if (level.m_8791_(id) instanceof Cinderkeeper keeper && keeper.contributesTo(den, slot)) {
            total += keeper.channelTicks();
        }
    }
    return total;
}

public boolean summonRepairers() {
    // Only one wave can run at a time: any keeper UUID still recorded blocks a new wave.
    if (!combatActive() || !den.keepers.isEmpty()) {
        return false;
    }
    // The set of slotted UUIDs must equal den.crystals exactly. If a crystal has no slot, or a
    // slot points at a crystal that has been removed, no wave starts.
    if (!new HashSet<>(den.crystalSlots.values()).equals(den.crystals)) {
        return false;
    }
    int slot = -1;
    // Picks the lowest empty slot from 0 to 5. The count of six is fixed here and is not taken
    // from pillarCaps.size().
    for (int i = 0; i < 6; i++) {
        if (!den.crystalSlots.containsKey(i)) {
            slot = i;
            break;
        }
    }
    if (slot < 0) {
        return false;
    }
    // A fresh wave UUID lets completeRepair reject reports from keepers of an earlier wave.
    den.repairWave = UUID.randomUUID();
    den.repairComplete = false;
    for (int i = 0; i < 2; i++) {
        var keeper = DragonDen.KEEPER.get().m_20615_(level);
        keeper.initialize(den, slot);
        // Keepers are placed 6 and 9 blocks along x from the center and 8 above it. A center of
        // (0, 64, 0) gives (6, 72, 0.5) and (9, 72, 0.5).
        keeper.m_6027_(den.center.m_123341_() + 6 + i * 3, den.center.m_123342_() + 8, den.center.m_123343_() + 0.5);
        // The UUID is recorded before m_7967_ and removed again if that call returns false, so
        // den.keepers lists only keepers that were accepted.
        den.keepers.add(keeper.m_20148_());
        if (!level.m_7967_(keeper)) {
            den.keepers.remove(keeper.m_20148_());
        }
    }
    data.m_77762_();
    if (!den.keepers.isEmpty()) {
        nearbyHint("message.dragonden.repairers");
    }
    return !den.keepers.isEmpty();
}

public boolean completeRepair(UUID wave, UUID keeperId, int slot) {
    // The report must come from the current wave and a recorded keeper, for a slot from 0 to 5
    // that is still empty.
    if (!combatActive() || den.repairComplete || !Objects.equals(wave, den.repairWave) || !den.keepers.contains(keeperId) || slot < 0 || slot >= 6 || den.crystalSlots.containsKey(slot)) {
        return false;
    }
    // REPAIR_CHANNEL is multiplied by 20, so a setting of 5 needs 100 summed channel ticks on this
    // slot.
    if (!(level.m_8791_(keeperId) instanceof Cinderkeeper keeper) || !keeper.contributesTo(den, slot) || repairProgress(slot) < DenConfig.REPAIR_CHANNEL.get() * 20) {
        return false;
    }
    var cap = den.pillarCaps.get(slot);
    // Both the position above the cap and the position two above it must pass m_46859_.
    if (!level.m_46859_(cap.m_7494_()) || !level.m_46859_(cap.m_6630_(2))) {
        return false;
    }
    var crystal = new EndCrystal(level, cap.m_123341_() + 0.5, cap.m_123342_() + 1, cap.m_123343_() + 0.5);
    // These tags let DenEvents recognise the crystal, check its run when it loads again, and clear
    // its block damage.
    crystal.getPersistentData().m_128362_("DragonDen", den.id);
    crystal.getPersistentData().m_128362_("DragonDenRun", den.run);
    crystal.getPersistentData().m_128405_("DragonDenSlot", slot);
    // The den state is changed and marked dirty before m_7967_. If that call returns false, all
    // three in-memory changes are undone and the keepers remain for another attempt.
    den.repairComplete = true;
    den.crystals.add(crystal.m_20148_());
    den.crystalSlots.put(slot, crystal.m_20148_());
    data.m_77762_();
    if (!level.m_7967_(crystal)) {
        den.repairComplete = false;
        den.crystals.remove(crystal.m_20148_());
        den.crystalSlots.remove(slot);
        return false;
    }
    // Once the crystal is in place, every keeper of the wave is removed.
    cleanupKeepers();
    level.m_5594_(null, cap, SoundEvents.f_11859_, SoundSource.HOSTILE, 2, 1);
    level.m_8767_(ParticleTypes.f_123810_, cap.m_123341_() + 0.5, cap.m_123342_() + 2, cap.m_123343_() + 0.5, 40, 0.5, 1, 0.5, 0.1);
    nearbyHint("message.dragonden.repaired");
    return true;
}

@Override
public void m_64095_() {
    // Reward placement is tried again on each call while a chest-reward victory remains unclaimed.
    if (den.chestRewards && den.state == DenSavedData.State.VICTORY && !den.claimed) {
        DenRewards.tryPlace(level, den);
    }
    // Players that fail m_6084_, and spectators, count toward neither occupied nor the bar.
    var nearby = level.m_6907_().stream().filter(player -> player.m_6084_() && !player.m_5833_() && player.m_20183_().m_123331_(den.center) < 112 * 112).toList();
    occupied = !nearby.isEmpty();
    // Loops over a copy because m_6539_ changes the bar's player list. A player leaves the bar
    // when out of range or when the den is no longer ACTIVE.
    for (var player : new ArrayList<>(bar.m_8324_())) {
        if (!active() || !nearby.contains(player)) {
            bar.m_6539_(player);
        }
    }
    if (active()) {
        for (var player : nearby) {
            bar.m_6543_(player);
        }
    }
    // The ticket is added on every call while it is needed. It is released only on the first call
    // after it stops being needed, which the ticket flag tracks.
    boolean needed = active() && occupied;
    ChunkPos chunk = new ChunkPos(den.center);
    if (needed) {
        level.m_7726_().m_8387_(TICKET, chunk, 8, den.center);
    } else if (ticket) {
        level.m_7726_().m_8438_(TICKET, chunk, 8, den.center);
    }
    ticket = needed;
}

@Override
public void m_64096_(EnderDragon dragon) {
    if (Objects.equals(den.dragon, dragon.m_20148_())) {
        // The ratio is clamped to the range 0 to 1, so 150 of 200 gives 0.75. Updates from any
        // other dragon are ignored.
        bar.m_142711_(Math.max(0, Math.min(1, dragon.m_21223_() / dragon.m_21233_())));
    }
}

@Override
public void m_64085_(EnderDragon dragon) {
    // den.finish must accept this dragon's run id and UUID. Otherwise nothing happens, so the
    // death of a stale or foreign dragon does not end the den.
    if (!(dragon instanceof DenDragon denDragon) || !den.finish(denDragon.runId(), dragon.m_20148_())) {
        return;
    }
    data.m_77762_();
    cleanupCrystals();
    cleanupKeepers();
    DenRewards.tryPlace(level, den);
    nearbyMessage("message.dragonden.victory");
    bar.m_7706_();
}

@Override
public int m_64098_() {
    return den.crystals.size();
}

@Override
public UUID m_288211_() {
    return den.dragon;
}

/**
 * These two hooks are left empty, so the superclass bodies do not run for a den.
 */
@Override
public void m_64100_() {
}

@Override
public void m_64101_() {
}

@Override
public void m_64082_(EndCrystal crystal, DamageSource source) {
    // Only a crystal still listed in den.crystals of an ACTIVE den counts. The remove call also
    // catches duplicates, so the dragon is notified only once.
    if (!active() || !den.crystals.remove(crystal.m_20148_())) {
        return;
    }
    // Removes any slot that maps to this crystal, which frees that slot for a repair wave.
    den.crystalSlots.values().removeIf(id -> id.equals(crystal.m_20148_()));
    data.m_77762_();
    Entity entity = den.dragon == null ? null : level.m_8791_(den.dragon);
    if (entity instanceof DenDragon dragon) {
        dragon.m_31124_(crystal, crystal.m_20183_(), source);
    }
}

public void abort() {
    // The state is set to ABORTED before the final m_64095_, so that call treats the den as not
    // ACTIVE, clears the bar's players and releases a held ticket.
    den.state = DenSavedData.State.ABORTED;
    data.m_77762_();
    cleanupCrystals();
    cleanupKeepers();
    bar.m_7706_();
    if (den.dragon != null && level.m_8791_(den.dragon) != null) {
        level.m_8791_(den.dragon).m_146870_();
    }
    m_64095_();
}

private void cleanupCrystals() {
    // Iterates over a copy so den.crystals can change while entities are being removed.
    for (var id : new HashSet<>(den.crystals)) {
        var entity = level.m_8791_(id);
        if (entity != null) {
            entity.m_146870_();
        }
    }
    den.crystals.clear();
    den.crystalSlots.clear();
    data.m_77762_();
}

private void cleanupKeepers() {
    for (var id : new HashSet<>(den.keepers)) {
        var entity = level.m_8791_(id);
        if (entity != null) {
            entity.m_146870_();
        }
    }
    den.keepers.clear();
    data.m_77762_();
}

public EndCrystal nearestCrystal(DenDragon dragon) {
    EndCrystal nearest = null;
    // Only crystals whose m_20280_ value is below 64 * 64 are considered. Returns null when none
    // qualify.
    double distance = 64 * 64;
    for (var id : den.crystals) {
        var entity = level.m_8791_(id);
        if (entity instanceof EndCrystal crystal && crystal.m_6084_()) {
            double candidate = crystal.m_20280_(dragon);
            if (candidate < distance) {
                distance = candidate;
                nearest = crystal;
            }
        }
    }
    return nearest;
}
}

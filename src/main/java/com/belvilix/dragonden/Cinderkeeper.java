/*
 * Drives a flying Blaze-based minion that repairs one den pillar during a fight. initialize binds
 * it to a den, run, repair wave and slot. Each server aiStep checks that binding against the saved
 * den data and removes the entity on any mismatch, or else flies it to a spot beside the slot's
 * pillar cap. There it counts channel ticks while DenFight.completeRepair decides when the repair
 * ends. Damage resets the channel, and contributesTo lets the fight ask whether this keeper is
 * channelling for a given slot.
 */
package com.belvilix.dragonden;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.phys.Vec3;

public final class Cinderkeeper extends Blaze {
    /**
     * channel counts consecutive ticks spent at the repair spot. lifetime counts active ticks
     * toward the 1200-tick limit.
     */
    private UUID denId, run, wave; private int slot, channel, lifetime;
    public Cinderkeeper(EntityType<? extends Blaze> type, Level level) { super(type, level); f_21342_ = new FlyingMoveControl(this, 15, true); m_20242_(true); f_21364_ = 0; m_21530_(); m_20340_(true); }
    public static AttributeSupplier.Builder createKeeperAttributes() { return Blaze.m_32238_().m_22268_(Attributes.f_22276_, 24.0).m_22268_(Attributes.f_22280_, 0.55).m_22268_(Attributes.f_22279_, 0.3); }
    /**
     * No goals are registered, so all movement comes from the navigation calls in aiStep.
     */
    @Override protected void m_8099_() { }
    @Override protected PathNavigation m_6037_(Level level) { var navigation = new FlyingPathNavigation(this, level); navigation.m_7008_(true); return navigation; }
    @Override protected ResourceLocation m_7582_() { return BuiltInLootTables.f_78712_; }
    @Override public boolean m_6126_() { return false; }
    public void initialize(DenSavedData.Den den, int slot) { this.denId = den.id; this.run = den.run; this.wave = den.repairWave; this.slot = slot; m_6593_(Component.m_237115_("entity.dragonden.cinderkeeper")); }
    public int channelTicks() { return channel; }
    /**
     * The spot is 2.5 blocks along x from the bottom centre of the block two above the slot's
     * pillar cap. A squared distance of at most 9 means within 3 blocks, the same radius aiStep
     * uses.
     */
    public boolean contributesTo(DenSavedData.Den den, int repairSlot) { return m_6084_() && channel > 0 && slot == repairSlot && Objects.equals(denId, den.id) && Objects.equals(run, den.run) && Objects.equals(wave, den.repairWave) && m_20238_(Vec3.m_82539_(den.pillarCaps.get(slot).m_6630_(2)).m_82520_(2.5, 0, 0)) <= 9.0; }
    /**
     * Damage caused by the dragon of the same run is ignored, so its attacks cannot kill its own
     * repairers.
     */
    @Override public boolean m_6673_(DamageSource source) { if (source.m_7639_() instanceof DenDragon dragon && Objects.equals(run, dragon.runId())) return true; return super.m_6673_(source); }
    @Override public void m_8107_() {
        if (!(m_9236_() instanceof ServerLevel level)) { super.m_8107_(); return; }
        var den = DenSavedData.get(level).dens.get(denId);
        // Any mismatch with the saved den removes the keeper, including a slot outside indices 0
        // to 5, so keepers from an ended run or an older wave vanish.
        if (den == null || den.state != DenSavedData.State.ACTIVE || !Objects.equals(run, den.run) || !Objects.equals(wave, den.repairWave) || den.repairComplete || !den.keepers.contains(m_20148_()) || slot < 0 || slot >= 6) { m_146870_(); return; }
        var fight = DenFight.get(level, den);
        // While the fight is paused the keeper holds still and returns before the lifetime count,
        // so paused time does not age it.
        if (!fight.occupied() || !fight.combatActive()) { m_21573_().m_26573_(); m_20256_(Vec3.f_82478_); return; }
        // 1200 active ticks is one minute at 20 ticks per second.
        if (++lifetime > 1200) { m_146870_(); return; }
        super.m_8107_(); if (!m_6084_()) return;
        var destination = Vec3.m_82539_(den.pillarCaps.get(slot).m_6630_(2)).m_82520_(2.5, 0, 0);
        // Leaving the spot drops the channel to zero. The path is refreshed once a second, or
        // sooner when the current path is done.
        if (m_20238_(destination) > 9.0) { channel = 0; if (f_19797_ % 20 == 0 || m_21573_().m_26571_()) m_21573_().m_26519_(destination.f_82479_, destination.f_82480_, destination.f_82481_, 1.0); }
        else { m_21573_().m_26573_(); m_20256_(Vec3.f_82478_); channel++; if (fight.completeRepair(wave, m_20148_(), slot)) return;
        // Every 5 ticks, eight particles are placed along the line from the keeper to the centre
        // of the block above the cap, at fractions 0 to 7/8.
        if (f_19797_ % 5 == 0) { var target = Vec3.m_82512_(den.pillarCaps.get(slot).m_7494_()).m_82546_(m_20182_()); for (int i = 0; i < 8; i++) { var point = m_20182_().m_82549_(target.m_82490_(i / 8.0)); level.m_8767_(ParticleTypes.f_123809_, point.f_82479_, point.f_82480_ + 0.5, point.f_82481_, 1, 0, 0, 0, 0); } } }
        // Once a second the name shows repair progress in seconds (ticks / 20) against
        // REPAIR_CHANNEL while channelling with hints on. Otherwise it shows the plain name.
        if (f_19797_ % 20 == 0) m_6593_(channel != 0 && DenConfig.COMBAT_HINTS.get() ? Component.m_237110_("message.dragonden.repair_progress", fight.repairProgress(slot) / 20, DenConfig.REPAIR_CHANNEL.get()) : Component.m_237115_("entity.dragonden.cinderkeeper"));
    }
    /**
     * Only damage that actually lands interrupts the channel.
     */
    @Override public boolean m_6469_(DamageSource source, float damage) { boolean result = super.m_6469_(source, damage); if (result) channel = 0; return result; }
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); if (denId != null) tag.m_128362_("DenId", denId); if (run != null) tag.m_128362_("DenRun", run); if (wave != null) tag.m_128362_("RepairWave", wave); tag.m_128405_("RepairSlot", slot); tag.m_128405_("RepairChannel", channel); tag.m_128405_("KeeperAge", lifetime); }
    /**
     * Missing UUID keys load as null. The name is reset because the progress text is not stored.
     */
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); denId = tag.m_128403_("DenId") ? tag.m_128342_("DenId") : null; run = tag.m_128403_("DenRun") ? tag.m_128342_("DenRun") : null; wave = tag.m_128403_("RepairWave") ? tag.m_128342_("RepairWave") : null; slot = tag.m_128451_("RepairSlot"); channel = tag.m_128451_("RepairChannel"); lifetime = tag.m_128451_("KeeperAge"); m_6593_(Component.m_237115_("entity.dragonden.cinderkeeper")); }
}

/*
 * Drives a full den encounter through console commands and ticks. It covers starting and its
 * refusals, the crystallized egg, per-tick upkeep of the boss bar, the chunk ticket and healing,
 * the dragon's flight and perching, losing a crystal, abort, and the dragon not breaking blocks.
 * Every test works on a den centred at 0,63,0 and reads the outcome back from the saved den
 * record, the dragon entity and the player.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EncounterTest extends DenTest {
    /**
     * Returns the dragon's current phase, which the tests compare by identity with
     * EnderDragonPhase constants.
     */
    EnderDragonPhase<?> phase() { return dragon().m_31157_().m_31415_().m_7309_(); }

    @Test
    void startSpawnsTheDragonAndSixTaggedCrystalsAndAnnouncesTheAwakening() {
        run("dragonden place 0 63 0");
        assertEquals(List.of("Tester has awakened the den dragon!", "Dragon encounter started. Administrator start consumes no egg."), run("dragonden start"));
        var den = den();
        assertEquals(DenSavedData.State.ACTIVE, den.state);
        // The dragon appears 35 blocks above the den centre: 63 + 35 = 98.
        assertEquals(98, dragon().m_20186_());
        for (int i = 0; i < 6; i++) {
            var crystal = (EndCrystal) level.m_8791_(den.crystalSlots.get(i));
            assertEquals(Vec3.m_82539_(den.pillarCaps.get(i).m_7494_()).toString(), crystal.m_20182_().toString());
            // Each crystal carries the den's current run id under DragonDenRun; the stale-crystal
            // test relies on this tag.
            assertEquals(den.run, crystal.getPersistentData().m_128342_("DragonDenRun"));
        }
    }

    @Test
    void startRefusesAnActiveDenAnUnclaimedVictoryAndABlockedAltar() {
        var den = start();
        // The den is aborted, then forced into an unclaimed VICTORY, to reach the second refusal;
        // with claimed set true, only the stone at the altar middle 0,67,0 blocks the third.
        assertTrue(last("dragonden start").startsWith("This encounter is already active."));
        run("dragonden abort");
        den.state = DenSavedData.State.VICTORY;
        assertEquals("Claim this victory's reward before starting another test.", last("dragonden start"));
        den.claimed = true;
        run("setblock 0 67 0 minecraft:stone");
        assertEquals("Clear the middle of the altar first, including any previous reward chest.", last("dragonden start"));
        // None of the refusals changes the state.
        assertEquals(DenSavedData.State.VICTORY, den.state);
    }

    @Test
    void theChargedEggStartsTheFightOnTheAltarAndPlacesElsewhereAndTheDepletedEggRefuses() {
        run("dragonden place 0 63 0");
        run("give dragonden:crystallized_dragon_egg 2");
        // Two eggs are given: using one away from the altar places it as a block on top of
        // 20,63,20, which leaves one egg in hand.
        run("use 20 63 20");
        assertEquals(DragonDen.CHARGED_EGG.get(), at(20, 64, 20).m_60734_());
        // Using the last egg on the altar top wakes the dragon, and the stack in hand becomes a
        // depleted egg.
        assertEquals(List.of("Tester has awakened the den dragon!", "Used dragonden:crystallized_dragon_egg: CONSUME"), run("use 0 66 0"));
        assertEquals(DenSavedData.State.ACTIVE, den().state);
        assertEquals(DragonDen.DEPLETED_EGG_ITEM.get(), player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
        run("dragonden abort");
        // After the abort, the depleted egg refuses and the den stays ABORTED.
        assertEquals(List.of("This egg is depleted; it can no longer wake the dragon.", "Used dragonden:depleted_crystallized_dragon_egg: FAIL"), run("use 0 66 0"));
        assertEquals(DenSavedData.State.ABORTED, den().state);
    }

    @Test
    void upkeepShowsTheBarHoldsTheTicketHealsFromCrystalsWithin64BlocksAndHoldsStillWhenNobodyIsNear() {
        start();
        run("damage dragonden:den_dragon 100");
        tick(20);
        var bar = player.bossEvents.iterator().next();
        // Bar progress is current health divided by 400.
        assertEquals(dragon().m_21223_() / 400, bar.getProgress(), 0.01);
        assertEquals(1, level.m_7726_().tickets.size());
        float health = dragon().m_21223_();
        tick(10);
        // Ten more ticks with the crystals in reach heal exactly 1.
        assertEquals(health + 1, dragon().m_21223_());
        // At y 200 above the centre, the dragon is about 130 blocks from caps that sit 40 out and
        // near y 70, well past 64, so no healing happens.
        dragon().m_6027_(0.5, 200, 0.5);
        tick(10);
        assertEquals(health + 1, dragon().m_21223_());
        // z 113 is one block beyond the 112-block reach used for status; the bar and the ticket
        // are both released and the dragon then freezes, with its position and health held.
        run("tp 0 64 113");
        tick(20);
        assertTrue(player.bossEvents.isEmpty() && level.m_7726_().tickets.isEmpty());
        Vec3 held = dragon().m_20182_();
        health = dragon().m_21223_();
        tick(40);
        assertEquals(held, dragon().m_20182_());
        assertEquals(health, dragon().m_21223_());
    }

    @Test
    void theDragonFliesItsRingsReturnsWhenItStraysAndLandsOnThePerchWithoutCrystals() {
        start();
        tick(300);
        assertEquals(EnderDragonPhase.f_31377_, phase());
        // After 300 ticks the dragon circles at y 88, within 20.5 blocks of the vertical axis
        // through the centre.
        assertEquals(88, dragon().m_20186_(), 0.01);
        assertTrue(Math.hypot(dragon().m_20185_(), dragon().m_20189_()) <= 20.5);
        // Sent 300 blocks away, the dragon is back at its spawn point 0.5,98,0.5 after one tick.
        dragon().m_6027_(300, 90, 0);
        tick(1);
        assertTrue(dragon().m_20182_().m_82557_(new Vec3(0.5, 98, 0.5)) <= 1.01);
        // Six damage commands are enough to destroy all six crystals.
        for (int i = 0; i < 6; i++) run("damage minecraft:end_crystal 1");
        // The loops are bounded (3000 and 1000 ticks), so a dragon that never lands or never takes
        // off fails the asserts instead of hanging the test.
        for (int i = 0; i < 3000 && phase() != EnderDragonPhase.f_31383_; i++) tick(1);
        assertTrue(dragon().m_20182_().m_82557_(new Vec3(0.5, 67, 0.5)) < 1);
        for (int i = 0; i < 1000 && phase() != EnderDragonPhase.f_31377_; i++) tick(1);
        assertTrue(phase() == EnderDragonPhase.f_31377_ && dragon().m_20186_() >= 79);
    }

    @Test
    void aDestroyedCrystalLeavesTheFightBreaksNoBlockAndStaleCrystalsAreRefused() {
        var den = start();
        tick(1);
        EndCrystal nearest = dragon().f_31086_;
        // The slot index is read before the crystal dies, because the slot mapping below is
        // cleared by its death.
        int slot = nearest.getPersistentData().m_128451_("DragonDenSlot");
        nearest.m_6469_(new DamageSource("player", player), 1);
        assertFalse(den.crystals.contains(nearest.m_20148_()) || den.crystalSlots.containsKey(slot));
        // Losing one crystal costs the dragon 10 health: 400 drops to 390.
        assertEquals(390, dragon().m_21223_());
        BlockPos cap = den.pillarCaps.get(slot);
        // The block beside the cap is still there after the crystal dies.
        assertEquals(Blocks.f_50735_, level.m_8055_(cap.m_7918_(1, 0, 1)).m_60734_());
        var stale = new EndCrystal(level, cap.m_123341_() + .5, cap.m_123342_() + 1, cap.m_123343_() + .5);
        stale.getPersistentData().m_128362_("DragonDen", den.id);
        stale.getPersistentData().m_128362_("DragonDenRun", UUID.randomUUID());
        den.crystals.add(stale.m_20148_());
        // The id is listed in crystals, but a den tag with a foreign run id still makes the add
        // fail.
        assertFalse(level.m_7967_(stale));
        stale.getPersistentData().m_128362_("DragonDenRun", den.run);
        // With the current run id the same entity is accepted and refills the freed slot.
        assertTrue(level.m_7967_(stale));
        assertEquals(stale.m_20148_(), den.crystalSlots.get(slot));
    }

    @Test
    void abortEndsTheEncounterAndRemovesEverything() {
        var den = start();
        tick(20);
        assertEquals("Encounter aborted; no reward issued.", last("dragonden abort"));
        assertEquals(DenSavedData.State.ABORTED, den.state);
        // After the abort, no entity but the player is left.
        assertTrue(level.entities().stream().allMatch(e -> e == player));
        assertTrue(player.bossEvents.isEmpty() && level.m_7726_().tickets.isEmpty() && den.crystals.isEmpty());
    }

    @Test
    void theDenDragonBreaksNoBlockInItsWay() {
        start();
        BlockPos inWay = dragon().m_20183_().m_7494_();
        // A block is set directly above the dragon's block position; it must survive one tick of
        // movement.
        level.m_46597_(inWay, Blocks.f_50069_.m_49966_());
        tick(1);
        assertEquals(Blocks.f_50069_, level.m_8055_(inWay).m_60734_());
    }
}

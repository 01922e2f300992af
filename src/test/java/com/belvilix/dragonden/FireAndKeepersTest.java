/*
 * Checks the dragon's fire volley, the flames it throws and the charred ground they leave, then
 * the Cinderkeepers that rebuild a fallen crystal. Volley tests stand the player at 20.5,64,0.5
 * and count ticks from start. The ground tests place charred earth far from the den and time its
 * cooling against burn damage. The keeper test shortens the repair channel through the config and
 * follows two keepers until the slot is filled.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class FireAndKeepersTest extends DenTest {
    /**
     * Scans the 21 by 21 square x 10..30, z -10..10 around the player's spot at one height, in
     * x-then-z order, and returns each position whose state passes the test.
     */
    List<BlockPos> around(int y, java.util.function.Predicate<net.minecraft.world.level.block.state.BlockState> test) {
        List<BlockPos> found = new java.util.ArrayList<>();
        for (int x = 10; x <= 30; x++) for (int z = -10; z <= 10; z++) if (test.test(at(x, y, z))) found.add(new BlockPos(x, y, z));
        return found;
    }

    @Test
    void aFireVolleyWarnsThenScorchesTheGroundAroundTheTargetAndLightsFire() {
        start();
        DenConfig.COMBAT_HINTS.set(true);
        run("tp 20.5 64 0.5");
        // The wind-up's warning sound and hint are both present once 401 ticks have passed.
        tick(401);
        assertTrue(level.sounds.contains(DragonDen.FIRE_WARNING.get()) && player.messages.contains("The dragon draws breath: fire is coming!"));
        tick(40);
        // 40 ticks later the volley has five flames in flight.
        assertEquals(5, level.entities().stream().filter(e -> e instanceof DenFlame).count());
        tick(100);
        assertTrue(level.entities().stream().noneMatch(e -> e instanceof DenFlame));
        // The flames are gone within 100 ticks and have left charred earth at ground level 63 and
        // fire one block above.
        assertFalse(around(63, s -> s.m_60734_() == DragonDen.CHARRED_EARTH.get()).isEmpty());
        assertFalse(around(64, s -> s.m_60713_(Blocks.FIRE)).isEmpty());
    }

    @Test
    void aWindUpIsDroppedWhenItsTargetTurnsCreativeAndFlamesExpireWithTheirRun() {
        var den = start();
        run("tp 20.5 64 0.5");
        tick(401);
        player.creative = true;
        // Turning creative during the wind-up means no flame is ever thrown.
        tick(60);
        assertTrue(level.entities().stream().noneMatch(e -> e instanceof DenFlame));
        var flame = flame(den);
        level.m_7967_(flame);
        tick(120);
        // A flame spawned by hand lives through 120 ticks and is gone on the 121st.
        assertTrue(flame.m_6084_());
        tick(1);
        assertFalse(flame.m_6084_());
    }

    @Test
    void scorchingTurnsEarthStoneAndSandIntoHotChargedBlocksAndResetsTheirHeat() {
        var hot = DragonDen.CHARRED_EARTH.get().m_49966_().m_61124_(CharredGroundBlock.HEAT, 28);
        // Charred earth that has cooled to heat 3 is scorched back to the same block at heat 28.
        assertEquals(hot, ScorchedImpact.result(hot.m_61124_(CharredGroundBlock.HEAT, 3)));
        assertEquals(DragonDen.SCORCHED_STONE.get(), ScorchedImpact.result(Blocks.f_50069_.m_49966_()).m_60734_());
        assertEquals(DragonDen.FUSED_SAND.get(), ScorchedImpact.result(Blocks.f_49992_.m_49966_()).m_60734_());
        // Blocks that have no scorched form give null.
        assertNull(ScorchedImpact.result(Blocks.f_50222_.m_49966_()));
        assertNull(ScorchedImpact.result(Blocks.f_50080_.m_49966_()));
    }

    @Test
    void charredGroundCoolsStepByStepDimsAndBurnsWhatStandsOnItWhileHot() {
        var den = start();
        // The player stands more than 200 blocks from the den, at z 205.
        run("tp 5.5 64 205.5");
        tick(40);
        run("setblock 5 63 205 dragonden:charred_earth[heat=28]");
        // Freshly set at heat 28, the block emits light 7.
        assertEquals(7, at(5, 63, 205).getLightEmission());
        var keeper = DragonDen.KEEPER.get().m_20615_(level);
        keeper.initialize(den, 0);
        den.keepers.add(keeper.m_20148_());
        keeper.m_6027_(5.5, 64, 205.5);
        level.m_7967_(keeper);
        tick(1);
        // One tick on hot ground takes the player from 20 to 19.
        assertEquals(19, player.m_21223_());
        tick(5 * 22 - 1);
        // The keeper standing on the same block stays at its full 24.
        assertTrue(keeper.m_6084_() && keeper.m_21223_() == 24);
        // 1 + 109 = 110 ticks is 22 steps of 5 ticks, and 28 − 22 = 6, so heat drops by 1 every 5
        // ticks.
        assertEquals(6, at(5, 63, 205).m_61143_(CharredGroundBlock.HEAT));
        assertEquals(4, at(5, 63, 205).getLightEmission());
        tick(30);
        // 30 more ticks are 6 further steps, which brings heat to 0 and light to 0.
        assertEquals(0, at(5, 63, 205).getLightEmission());
        float health = player.m_21223_();
        tick(20);
        // Once cold, the block deals no more damage.
        assertEquals(health, player.m_21223_());
    }

    @Test
    void twoKeepersRestoreAFallenCrystalTogetherAndDamageResetsAKeepersShare() {
        var den = start();
        DenConfig.COMBAT_HINTS.set(true);
        DenConfig.REPAIR_CHANNEL.set(5);
        level.m_8791_(den.crystalSlots.get(0)).m_6469_(new DamageSource("player", player), 1);
        // Crystal 0 is destroyed, and after 600 ticks the keepers are out.
        tick(600);
        assertTrue(player.messages.contains("Cinderkeepers fly to restore a fallen crystal."));
        var keepers = den.keepers.stream().map(id -> (Cinderkeeper) level.m_8791_(id)).toList();
        assertEquals(2, keepers.size());
        // The dragon's own damage does not hurt a keeper.
        assertFalse(keepers.get(0).m_6469_(new DamageSource("mob", dragon()), 5));
        // The wait until the second keeper has channelled 20 ticks is capped at 300 ticks.
        for (int i = 0; i < 300 && keepers.get(1).channelTicks() < 20; i++) tick(1);
        assertTrue(keepers.get(1).m_6469_(new DamageSource("player", player), 1));
        // A player hit resets that keeper's channel to 0.
        assertEquals(0, keepers.get(1).channelTicks());
        tick(20);
        assertTrue(keepers.get(0).getCustomName().getString().startsWith("Cinderkeeper ("));
        for (int i = 0; i < 300 && !den.crystalSlots.containsKey(0); i++) tick(1);
        assertInstanceOf(EndCrystal.class, level.m_8791_(den.crystalSlots.get(0)));
        // Once the slot holds a crystal again, both keepers are gone and the den's keeper list is
        // empty.
        assertTrue(den.keepers.isEmpty() && keepers.stream().noneMatch(k -> k.m_6084_()));
        assertTrue(player.messages.contains("The Cinderkeepers restored a crystal."));
    }
}

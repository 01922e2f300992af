/*
 * Checks what a den keeps across a server restart and how leftovers from a run are handled. A
 * restart in the middle of a fight must keep the den record, the dragon, five crystals, two
 * keepers and a flame, and the fight must go on to a repair. A vanilla dragon loaded from a den
 * dragon's tag is refused, and it is replaced only while the den is still active. Dragon, flame
 * and keeper all remove themselves once the den's run id has moved on.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import org.junit.jupiter.api.Test;

class PersistenceTest extends DenTest {
    @Test
    void aRestartMidFightKeepsTheDenTheDragonItsCrystalsKeepersFlamesAndCooldownsAndTheFightGoesOn() {
        var den = start();
        level.m_8791_(den.crystalSlots.get(0)).m_6469_(new DamageSource("player", player), 1);
        // Crystal 0 is destroyed and 600 ticks pass so that the two keepers are out before the
        // restart.
        tick(600);
        level.m_7967_(flame(den));
        server = server.restart();
        level = server.overworld;
        player = server.player;
        // The den reloaded from the restarted server is a new object, so later reads go through
        // den() and not the old reference.
        assertNotSame(den, den());
        // Five crystals remain because one was destroyed before the restart.
        assertEquals(List.of(den.run, den.dragon, 5, 2), List.of(den().run, dragon().m_20148_(), den().crystals.size(), den().keepers.size()));
        assertEquals(den.run, dragon().runId());
        assertTrue(den().crystals.stream().allMatch(id -> level.m_8791_(id) instanceof EndCrystal) && den().keepers.stream().allMatch(id -> level.m_8791_(id) instanceof Cinderkeeper));
        assertEquals(1, level.entities().stream().filter(e -> e instanceof DenFlame).count());
        // A volley warning is heard within 270 ticks of the restart.
        tick(270);
        assertTrue(level.sounds.contains(DragonDen.FIRE_WARNING.get()));
        level.m_8791_(den().crystalSlots.get(1)).m_6469_(new DamageSource("player", player), 1);
        tick(400);
        // After a second crystal is lost, slot 0 is filled again, the keepers are gone and the
        // boss bar is still shown.
        assertTrue(den().crystalSlots.containsKey(0) && den().keepers.isEmpty() && !player.bossEvents.isEmpty());
    }

    @Test
    void aVanillaDragonOfAnActiveDenIsReplacedByADenDragonAndOfAnEndedDenOnlyRefused() {
        var den = start();
        CompoundTag saved = dragon().m_20240_(new CompoundTag());
        dragon().m_146870_();
        var vanilla = EntityType.ENDER_DRAGON.m_20615_(level);
        vanilla.m_20258_(saved);
        // The vanilla dragon, built from the den dragon's saved tag, is refused on add; one tick
        // later the den has a den dragon with the same run id.
        assertFalse(level.m_7967_(vanilla));
        tick(1);
        assertEquals(den.run, dragon().runId());
        dragon().m_146870_();
        den.state = DenSavedData.State.ABORTED;
        // Once the den is ABORTED, the same dragon is refused and nothing takes its place.
        assertFalse(level.m_7967_(vanilla));
        tick(1);
        assertNull(level.m_8791_(den.dragon));
    }

    @Test
    void aDragonFlameOrKeeperOfAnEndedRunDiscardsItself() {
        var den = start();
        var keeper = DragonDen.KEEPER.get().m_20615_(level);
        keeper.initialize(den, 0);
        den.keepers.add(keeper.m_20148_());
        List<Entity> loaded = List.of(dragon(), flame(den), keeper);
        level.m_7967_(loaded.get(1));
        level.m_7967_(keeper);
        // Giving the den a new run id makes all three entities stale at once.
        den.run = UUID.randomUUID();
        tick(1);
        assertTrue(loaded.stream().noneMatch(Entity::m_6084_));
    }
}

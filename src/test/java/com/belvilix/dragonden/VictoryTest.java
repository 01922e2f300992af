/*
 * Checks the end of a fight: the dragon dies on the perch, the den reaches VICTORY, and the reward
 * chest appears on the altar middle. It also checks the claim command for a pending chest and for
 * a den without chest rewards, which gives a configured item once and needs a free inventory slot.
 */
package com.belvilix.dragonden;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class VictoryTest extends DenTest {
    /**
     * Deals 1000 damage, then ticks until the den leaves ACTIVE, giving up after 400 ticks.
     */
    void fightToVictory() {
        run("damage dragonden:den_dragon 1000");
        for (int i = 0; i < 400 && den().state == DenSavedData.State.ACTIVE; i++) tick(1);
    }

    @Test
    void theDyingDragonDiesOnThePerchAndLeavesTheRewardChest() {
        var den = start();
        var dragon = dragon();
        run("damage dragonden:den_dragon 1000");
        // Ticks until f_31084_ becomes non-zero, with the same 400-tick cap.
        for (int i = 0; i < 400 && dragon.f_31084_ == 0; i++) tick(1);
        run("tp 0 64 200");
        tick(40);
        int dying = dragon.f_31084_;
        tick(300);
        // With the player 200 blocks away, f_31084_ and the zero health stay frozen for 300 ticks.
        assertTrue(dying > 0 && dragon.m_21223_() == 0 && dragon.f_31084_ == dying);
        run("tp 0.5 64 0.5");
        fightToVictory();
        // The value tested must be under 100 against the perch point 0.5,67,0.5.
        assertTrue(dragon.m_20182_().m_82557_(new Vec3(0.5, 67, 0.5)) < 100);
        assertEquals(DenSavedData.State.VICTORY, den.state);
        assertTrue(level.sounds.contains(DragonDen.DEATH_SOUND.get()) && !level.sounds.contains(SoundEvents.ENDER_DRAGON_DEATH));
        assertTrue(player.messages.contains("The den dragon is defeated! Its reward chest waits on the altar."));
        assertTrue(player.bossEvents.isEmpty() && level.entities().stream().noneMatch(e -> e instanceof EndCrystal || e instanceof ExperienceOrb || e == dragon));
        var chest = (DragonScaleChestEntity) level.m_7702_(new BlockPos(0, 67, 0));
        // The chest is claimed on its own at victory, and it holds the same item that a claim
        // gives further down.
        assertTrue(den.claimed && chest.items.stream().anyMatch(stack -> stack.getItem() == Items.f_42683_));
    }

    @Test
    void claimPlacesAPendingChestAndALegacyDenGivesTheConfiguredItemOnce() {
        var den = start();
        run("setblock 0 67 0 minecraft:stone");
        fightToVictory();
        // The stone at the altar middle blocks the chest, so this claim fails.
        assertEquals("No pending reward chest, or the middle of the altar is blocked. Clear it after victory.", last("dragonden claim"));
        run("setblock 0 67 0 minecraft:air");
        assertEquals("The reward chest is at the middle of the altar.", last("dragonden claim"));
        assertInstanceOf(DragonScaleChestEntity.class, level.m_7702_(new BlockPos(0, 67, 0)));
        // A second claim finds no pending chest.
        assertTrue(last("dragonden claim").startsWith("No pending reward chest"));
        // With chestRewards off, a claim gives the configured item straight into the inventory,
        // here into slot 0.
        den.chestRewards = false;
        den.claimed = false;
        DenConfig.REWARD.set("dragonden:fused_sand");
        assertEquals("Claimed this attempt's single dragon reward.", last("dragonden claim"));
        assertEquals(DragonDen.FUSED_SAND.get().m_5456_(), player.m_150109_().items.get(0).getItem());
        // The reward can be claimed only once.
        assertEquals("There is no unclaimed victory reward at this den.", last("dragonden claim"));
        den.claimed = false;
        DenConfig.REWARD.set("minecraft:no_such_item");
        // All 36 main slots are filled with full stacks, so no slot is free.
        for (int i = 0; i < 36; i++) player.m_150109_().items.set(i, new ItemStack(DragonDen.FUSED_SAND.get(), 64));
        assertEquals("Make one inventory slot available before claiming.", last("dragonden claim"));
        player.m_150109_().items.set(5, ItemStack.EMPTY);
        run("dragonden claim");
        // The unknown configured id still gives an item, the same one found in the victory chest.
        assertEquals(Items.f_42683_, player.m_150109_().items.get(5).getItem());
    }
}

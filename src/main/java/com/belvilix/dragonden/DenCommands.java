/*
 * Registers a dragonden command tree whose place, start, abort, claim and status branches act on
 * dens kept in DenSavedData. Every branch but place resolves the den nearest the caller within 112
 * blocks and reports failure by throwing a CommandSyntaxException whose text is shown to the
 * caller. place plans terrain through DenStructure, checks spacing, then writes blocks and records
 * the den. startEncounter resets the den's per-run fields, spawns the dragon and six tagged
 * crystals, and hands off to DenFight. claim either places a reward chest through DenRewards or,
 * for dens without chest rewards, gives a configured item.
 */
package com.belvilix.dragonden;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class DenCommands {
    /**
     * A new exception type is built per message, so the literal text reaches the caller; callers
     * throw the result to end the command with no success value.
     */
    private static CommandSyntaxException error(String message) { return new SimpleCommandExceptionType(Component.m_237113_(message)).create(); }

    /**
     * Each branch returns 1 on success. abort and status resolve the den inline and inherit the
     * 112-block lookup, so both fail with the same message when no den is near.
     */
    @SuppressWarnings("removal")
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) { dispatcher.register(Commands.m_82127_("dragonden").requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("place").then(Commands.m_82129_("center", BlockPosArgument.m_118239_()).executes(context -> place(context.getSource(), BlockPosArgument.m_264582_(context, "center")))))
            .then(Commands.m_82127_("start").executes(context -> start(context.getSource())))
            .then(Commands.m_82127_("abort").executes(context -> { CommandSourceStack source = context.getSource(); DenFight.get(source.m_81372_(), nearest(source)).abort(); tell(source, "Encounter aborted; no reward issued."); return 1; }))
            .then(Commands.m_82127_("claim").executes(context -> claim(context.getSource())))
            .then(Commands.m_82127_("status").executes(context -> { DenSavedData.Den den = nearest(context.getSource()); tell(context.getSource(), "Den " + den.id + " at " + den.center.m_123344_() + ": " + den.state + ", crystals=" + den.crystals.size() + ", reward claimed=" + den.claimed); return 1; })));
    }

    @SuppressWarnings({"deprecation", "removal"})
    private static void tell(CommandSourceStack source, String message) { source.m_288197_(() -> Component.m_237113_(message), false); }

    /**
     * Throws instead of returning null, so every caller can use the den without a null check.
     */
    private static DenSavedData.Den nearest(CommandSourceStack source) throws CommandSyntaxException {
        DenSavedData.Den den = DenSavedData.get(source.m_81372_()).nearest(BlockPos.m_274446_(source.m_81371_()), 112);
        if (den == null) throw error("No den within 112 blocks. Stand near the arena center.");
        return den;
    }

    /**
     * Every check runs before plan.apply, so a refused placement changes no blocks.
     */
    private static int place(CommandSourceStack source, BlockPos center) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_();
        if (level.m_46472_() != Level.f_46428_) throw error("Prototype dens can only be placed in the Overworld.");
        DenSavedData data = DenSavedData.get(level);
        // Spacing is checked twice: here against the requested position, and at the next check
        // against plan.center(), because planning may move the centre to a surface.
        if (data.nearest(center, 320) != null) throw error("Another den is too close (minimum 320 blocks between centers).");
        DenStructure.Plan plan;
        try { plan = DenStructure.plan(level, center); }
        catch (IllegalArgumentException e) { throw error(e.getMessage() + " No blocks changed."); }
        if (data.nearest(plan.center(), 320) != null) throw error("Another den is too close to the chosen surface.");
        // The den gets a random id and takes its centre, flight lift and pillar caps from the
        // plan; startEncounter later reads cap indexes 0 to 5.
        DenSavedData.Den den = new DenSavedData.Den(UUID.randomUUID(), plan.center());
        den.layoutVersion = 1; den.flightLift = plan.flightLift();
        den.pillarCaps.clear(); den.pillarCaps.addAll(plan.caps());
        plan.apply(level);
        data.dens.put(den.id, den); data.m_77762_();
        tell(source, "Ruined perch and six terrain-supported pillars placed at " + den.center.m_123344_() + ". Flight routes raised " + den.flightLift + " blocks for surrounding terrain. Right-click the centre top obsidian block with a charged Crystallized Dragon Egg.");
        return 1;
    }

    private static int start(CommandSourceStack source) throws CommandSyntaxException {
        ServerLevel level = source.m_81372_(); DenSavedData.Den den = nearest(source);
        startEncounter(level, den, source.m_81357_());
        tell(source, "Dragon encounter started. Administrator start consumes no egg.");
        return 1;
    }

    /**
     * Refuses an active den and a won den whose reward is still unclaimed, and requires the
     * position four blocks above the centre to pass the level check before anything is created.
     */
    public static void startEncounter(ServerLevel level, DenSavedData.Den den, Component initiator) throws CommandSyntaxException {
        if (den.state == DenSavedData.State.ACTIVE) throw error("This encounter is already active. Missing/unloaded entities are not automatically replaced; use abort to reset a broken attempt.");
        if (den.state == DenSavedData.State.VICTORY && !den.claimed) throw error("Claim this victory's reward before starting another test.");
        if (!level.m_46859_(den.center.m_6630_(4))) throw error("Clear the middle of the altar first, including any previous reward chest.");
        DenDragon dragon = DragonDen.DRAGON.get().m_20615_(level);
        if (dragon == null) throw error("Could not create the dragon.");
        // A fresh run id marks this attempt; the dragon and crystals carry it, and DenDragon
        // discards any dragon whose run or uuid no longer matches. The state becomes ACTIVE before
        // spawning, so the new dragon attaches on its first tick.
        den.chestRewards = true; den.run = UUID.randomUUID(); den.dragon = dragon.m_20148_(); den.state = DenSavedData.State.ACTIVE; den.claimed = false;
        den.crystals.clear(); den.crystalSlots.clear(); den.keepers.clear(); den.repairWave = null; den.repairComplete = false; den.announced = false; DenSavedData.get(level).m_77762_();
        // Maximum health comes from the HEALTH config value and current health is then set to that
        // maximum, so config changes affect only newly started encounters.
        dragon.initialize(den); dragon.m_21051_(Attributes.f_22276_).m_22100_(DenConfig.HEALTH.get()); dragon.m_21153_(dragon.m_21233_());
        // Spawn height is 35 blocks plus the flight lift above the centre, the same point
        // returnToDen uses.
        dragon.m_7678_(den.center.m_123341_() + .5, den.center.m_123342_() + 35 + den.flightLift, den.center.m_123343_() + .5, 0, 0); dragon.m_31157_().m_31416_(EnderDragonPhase.f_31377_);
        for (int i = 0; i < 6; i++) {
            // Each crystal sits one block above its pillar cap, centred on the block, and is
            // tagged with den id, run id and slot index.
            BlockPos base = den.pillarCaps.get(i); EndCrystal crystal = new EndCrystal(level, base.m_123341_() + .5, base.m_123342_() + 1, base.m_123343_() + .5);
            crystal.getPersistentData().m_128362_("DragonDen", den.id); crystal.getPersistentData().m_128362_("DragonDenRun", den.run); crystal.getPersistentData().m_128405_("DragonDenSlot", i);
            // The ids are recorded before the spawn attempt, so the den's lists already hold every
            // crystal of this run when a failure triggers abort.
            den.crystalSlots.put(i, crystal.m_20148_()); den.crystals.add(crystal.m_20148_());
            if (!level.m_7967_(crystal)) { DenFight.get(level, den).abort(); throw error("Crystal spawn failed; encounter aborted."); }
        }
        // The dragon enters the world only after all six crystals did; a failure at either step
        // aborts through DenFight before the error is thrown.
        if (!level.m_7967_(dragon)) { DenFight.get(level, den).abort(); throw error("Dragon spawn failed; encounter aborted."); }
        DenFight.get(level, den).m_64095_(); DenFight.get(level, den).announceAwakening(initiator);
    }

    @SuppressWarnings("deprecation")
    private static int claim(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_(); DenSavedData.Den den = nearest(source);
        // Every encounter started by startEncounter sets chestRewards, so only dens without that
        // flag reach the item path below.
        if (den.chestRewards) {
            if (DenRewards.tryPlace(source.m_81372_(), den)) { tell(source, "The reward chest is at the middle of the altar."); return 1; }
            throw error("No pending reward chest, or the middle of the altar is blocked. Clear it after victory.");
        }
        ResourceLocation key = ResourceLocation.m_135820_(DenConfig.REWARD.get());
        // A key that does not parse, an unknown id or the sentinel item all fall back to one fixed
        // item, which the config comment names as the dragon head.
        Item item = key == null ? Items.f_41852_ : ForgeRegistries.ITEMS.getValue(key); if (item == null || item == Items.f_41852_) item = Items.f_42683_;
        ItemStack stack = new ItemStack(item);
        // The free-slot check comes before den.claim(), so a full inventory never consumes the
        // reward.
        if (player.m_150109_().m_36062_() == -1) throw error("Make one inventory slot available before claiming.");
        // den.claim() returns false when there is nothing to claim; a true result is saved at
        // once, before the item is handed over.
        if (!den.claim()) throw error("There is no unclaimed victory reward at this den.");
        DenSavedData.get(source.m_81372_()).m_77762_(); source.m_81372_().m_8895_().m_78151_();
        player.m_150109_().m_36054_(stack); tell(source, "Claimed this attempt's single dragon reward.");
        return 1;
    }
}

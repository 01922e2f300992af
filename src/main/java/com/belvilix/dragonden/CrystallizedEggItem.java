/*
 * Lets the egg item start a den encounter when used on the altar spot, exactly three blocks above
 * the centre of the nearest den within 8 blocks. Anywhere else it places like a normal block item.
 * A successful start uses up one egg and hands back a depleted egg.
 */
package com.belvilix.dragonden;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public final class CrystallizedEggItem extends BlockItem {
    private final boolean charged;
    public CrystallizedEggItem(Block block, Properties properties, boolean charged) { super(block, properties); this.charged = charged; }
    @Override public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_(); if (player == null) return super.m_6225_(context);
        if (context.m_43725_() instanceof ServerLevel level) {
            var den = DenSavedData.get(level).nearest(context.m_8083_(), 8);
            if (den != null && context.m_8083_().equals(den.center.m_6630_(3))) {
                // A depleted egg on the altar fails with a message instead of being placed.
                if (!charged) { player.m_5661_(Component.m_237115_("message.dragonden.egg_depleted"), true); return InteractionResult.FAIL; }
                if (player.m_5833_()) return InteractionResult.FAIL;
                // A failed start reports the command error and returns before the stack is
                // touched, so the egg is kept.
                try { DenCommands.startEncounter(level, den, player.m_5446_()); } catch (CommandSyntaxException failure) { player.m_5661_(Component.m_237113_(failure.getRawMessage().getString()), true); return InteractionResult.FAIL; }
                context.m_43722_().m_41774_(1);
                ItemStack depletedEgg = new ItemStack(DragonDen.DEPLETED_EGG_ITEM.get());
                // If the used egg was the last one, the depleted egg takes its place in the hand.
                // Otherwise it goes to the inventory, or is dropped when the inventory is full.
                if (context.m_43722_().m_41619_()) player.m_21008_(context.m_43724_(), depletedEgg); else if (!player.m_150109_().m_36054_(depletedEgg)) player.m_36176_(depletedEgg, false);
                return InteractionResult.CONSUME;
            }
        }
        // The client cannot check den data, so it reports success and leaves the outcome to the
        // server.
        return context.m_43725_().f_46443_ ? InteractionResult.SUCCESS : super.m_6225_(context);
    }
}

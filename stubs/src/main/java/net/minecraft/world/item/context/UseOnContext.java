// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class UseOnContext {
    private final Player player; private final InteractionHand hand; private final BlockHitResult hit;
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this.player = player; this.hand = hand; this.hit = hit; }
    public BlockPos m_8083_() { return hit.m_82425_(); }
    public Direction face() { return hit.m_82434_(); }
    /**
     * Reads the hand on each call; the game keeps the stack taken when the context was made.
     */
    public ItemStack m_43722_() { return player.getItemInHand(hand); }
    public Player m_43723_() { return player; }
    public InteractionHand m_43724_() { return hand; }
    public Level m_43725_() { return player.m_9236_(); }
}

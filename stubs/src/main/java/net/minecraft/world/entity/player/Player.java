// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    private final String name; private final Inventory inventory = new Inventory(); private ItemStack offhand = ItemStack.EMPTY;
    public boolean creative;
    protected Player(EntityType<? extends Player> type, Level level, String name) { super(type, level); this.name = name; }
    @Override public Component m_5446_() { return Component.m_237113_(name); }
    public Inventory m_150109_() { return inventory; }
    public boolean m_7500_() { return creative; }
    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); }
    /**
     * The main hand is always slot 0 here, where Minecraft uses the selected hotbar slot.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.items.get(0) : offhand; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.items.set(0, stack); else offhand = stack; }
    public ItemEntity m_36176_(ItemStack stack, boolean thrower) { var item = new ItemEntity(level, m_20185_(), m_20186_() + 1.5, m_20189_(), stack); level.m_7967_(item); return item; }
}

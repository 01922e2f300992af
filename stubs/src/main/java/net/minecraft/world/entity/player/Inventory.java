// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.stream.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public int m_36062_() { return IntStream.range(0, 36).filter(i -> items.get(i).m_41619_()).findFirst().orElse(-1); }
    public boolean m_36054_(ItemStack stack) {
        for (var held : items) if (!held.m_41619_() && held.getItem() == stack.getItem()) {
            // Caps every stack at 64, where Minecraft uses each item's own stack limit.
            int moved = Math.min(64 - held.getCount(), stack.getCount());
            held.grow(moved); stack.m_41774_(moved);
        }
        int free = m_36062_();
        if (!stack.m_41619_() && free >= 0) { items.set(free, new ItemStack(stack.getItem(), stack.getCount())); stack.m_41774_(stack.getCount()); }
        return stack.m_41619_();
    }
}

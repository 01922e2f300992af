// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item; private int count;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
    public Item getItem() { return m_41619_() ? Items.f_41852_ : item; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public void m_41774_(int amount) { count -= amount; }
    public void grow(int amount) { count += amount; }
    @Override public String toString() { return getCount() + " " + getItem(); }
}

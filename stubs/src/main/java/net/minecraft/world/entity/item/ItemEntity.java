// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    public ItemEntity(EntityType<ItemEntity> type, Level level) { super(type, level); }
    /**
     * The given stack is dropped, unlike Minecraft's item entity, which holds it.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); m_6027_(x, y, z); }
}

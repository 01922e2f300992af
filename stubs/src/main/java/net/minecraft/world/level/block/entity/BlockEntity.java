// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
    private final BlockEntityType<?> type; private final BlockPos pos; private BlockState state;
    private CompoundTag persistentData = new CompoundTag();
    public Level level;
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.pos = pos.m_7949_(); this.state = state; }
    public BlockEntityType<?> getType() { return type; }
    public CompoundTag getPersistentData() { return persistentData; }
    public BlockPos m_58899_() { return pos; }
    public BlockState m_58900_() { return state; }
    public Level m_58904_() { return level; }
    public void setBlockState(BlockState state) { this.state = state; }
    /**
     * Empty here, whereas Minecraft's setChanged marks the chunk for saving and updates
     * neighbouring comparators.
     */
    public void m_6596_() {}
    public void save(CompoundTag tag) { tag.m_128365_("ForgeData", persistentData); }
    public void load(CompoundTag tag) { persistentData = tag.m_128469_("ForgeData"); }
}

// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;
import net.minecraftforge.registries.*;

public final class BlockState {
    private final Block block; private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return BlockTags.contains(tag, block); }
    public boolean m_60795_() { return block.properties.air; }
    public boolean m_247087_() { return block.properties.replaceable; }
    /**
     * True only for chests here, whereas Minecraft's hasBlockEntity is true for any block that
     * implements EntityBlock.
     */
    public boolean m_155947_() { return block instanceof ChestBlock; }
    /**
     * Always empty here, even for water, whereas Minecraft returns the fluid the block holds.
     */
    public FluidState m_60819_() { return FluidState.EMPTY; }
    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) { return block.m_5940_(this, level, pos, context); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.properties.collision ? m_60651_(level, pos, null) : VoxelShape.EMPTY; }
    public boolean m_60710_(Level level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public int getLightEmission() { return block.properties.light.applyAsInt(this); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.name + " of " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.values.contains(value)) throw new IllegalArgumentException("Cannot set property " + property.name + " to " + value + " on " + block);
        var changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    // Reads the form that toString writes, e.g. dragonden:charred_earth[heat=5].
    public static BlockState parse(String text) {
        String[] parts = text.split("[\\[\\]]");
        BlockState state = ForgeRegistries.BLOCKS.getValue(ResourceLocation.m_135820_(parts[0])).m_49966_();
        if (parts.length > 1) for (String pair : parts[1].split(",")) for (var property : state.values.keySet()) if (property.name.equals(pair.split("=")[0])) state = state.with(property, pair.split("=")[1]);
        return state;
    }
    private <T extends Comparable<T>> BlockState with(Property<T> property, String text) {
        for (T value : property.values) if (String.valueOf(value).toLowerCase().equals(text)) return m_61124_(property, value);
        throw new IllegalArgumentException("No value " + text + " for " + property.name);
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() {
        return block + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().name + "=" + String.valueOf(e.getValue()).toLowerCase()).collect(Collectors.joining(",", "[", "]")));
    }
}

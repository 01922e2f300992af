// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.floats.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class ChestBlock extends Block {
    public static final Property<Direction> f_51478_ = new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final Property<ChestType> f_51479_ = new Property<>("type", List.of(ChestType.values()));
    private final Supplier<BlockEntityType<? extends ChestBlockEntity>> entityType;

    public ChestBlock(Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> entityType) { super(properties); this.entityType = entityType; }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_51478_, f_51479_); }
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return entityType.get().create(pos, state); }

    public DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> m_5641_(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        ChestType type = state.m_61143_(f_51479_); Direction facing = state.m_61143_(f_51478_);
        ChestBlockEntity self = level.m_7702_(pos) instanceof ChestBlockEntity c ? c : null;
        // ignoreBlocked is ignored and the neighbour only has to be this block, whereas Minecraft
        // gives no result for a blocked chest unless ignoreBlocked is set, and also needs the same
        // facing and the opposite half type to pair.
        BlockPos other = pos.m_121945_(type == ChestType.LEFT ? facing.m_122427_() : facing.m_122428_());
        ChestBlockEntity pair = type != ChestType.SINGLE && level.m_8055_(other).m_60713_(this) && level.m_7702_(other) instanceof ChestBlockEntity c ? c : null;
        return new DoubleBlockCombiner.NeighborCombineResult<>() {
            public <T> T m_5649_(DoubleBlockCombiner.Combiner<? super ChestBlockEntity, T> combiner) { return self == null ? combiner.acceptNone() : pair == null ? combiner.acceptSingle(self) : combiner.acceptDouble(self, pair); }
        };
    }

    public static DoubleBlockCombiner.Combiner<ChestBlockEntity, Float2FloatFunction> m_51517_(ChestBlockEntity lid) {
        return new DoubleBlockCombiner.Combiner<>() {
            public Float2FloatFunction acceptDouble(ChestBlockEntity first, ChestBlockEntity second) { return partial -> Math.max(first.m_6683_(partial), second.m_6683_(partial)); }
            public Float2FloatFunction acceptSingle(ChestBlockEntity single) { return single::m_6683_; }
            public Float2FloatFunction acceptNone() { return lid::m_6683_; }
        };
    }
}

/*
 * Turns ground hit by a DenFlame into charred blocks. apply draws a random footprint around the
 * hit point and searches each column from one block above to one below. The first block that
 * passes the checks becomes its charred form at full heat, with a tick scheduled after
 * COOLING_TICKS. Nothing changes if the mob-griefing event denies the flame, and the block-place
 * event can cancel each placement.
 */
package com.belvilix.dragonden;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;

final class ScorchedImpact {
    private static final TagKey<Block> EARTH = tag("scorchable_earth");
    private static final TagKey<Block> STONE = tag("scorchable_stone");
    private static final TagKey<Block> SAND = tag("scorchable_sand");

    private static TagKey<Block> tag(String path) {
        return BlockTags.create(new ResourceLocation(DragonDen.ID, path));
    }

    /**
     * Charred ground only has its heat reset to MAX_HEAT. Other blocks are tested against the tags
     * in the order earth, stone, sand, so a block in both the earth and stone tags becomes charred
     * earth, and a block in none yields null.
     */
    static BlockState result(BlockState state) {
        if (state.m_60734_() instanceof CharredGroundBlock)
            return state.m_61124_(CharredGroundBlock.HEAT, CharredGroundBlock.MAX_HEAT);
        Block block = state.m_204336_(EARTH) ? DragonDen.CHARRED_EARTH.get()
                : state.m_204336_(STONE) ? DragonDen.SCORCHED_STONE.get()
                : state.m_204336_(SAND) ? DragonDen.FUSED_SAND.get() : null;
        return block == null ? null : block.m_49966_().m_61124_(CharredGroundBlock.HEAT, CharredGroundBlock.MAX_HEAT);
    }

    // Random patch of offsets inside a square of side 1 to 3, always containing the center
    static List<BlockPos> footprint(RandomSource random) {
        // With size 2, each axis starts at -1 or 0 independently, so the 2x2 square sits in one of
        // four places around the center. Size 1 gives only the center, and size 3 spans -1 to 1.
        int size = 1 + random.m_188503_(3);
        int minX = size == 3 ? -1 : size == 2 && random.m_188499_() ? -1 : 0;
        int minZ = size == 3 ? -1 : size == 2 && random.m_188499_() ? -1 : 0;
        List<BlockPos> offsets = new ArrayList<>();
        offsets.add(BlockPos.f_121853_);
        for (int x = minX; x < minX + size; x++)
            for (int z = minZ; z < minZ + size; z++)
                if ((x != 0 || z != 0) && random.m_188499_())
                    offsets.add(new BlockPos(x, 0, z));
        return offsets;
    }

    // Scorches the topmost exposed, convertible block within one block above or below each offset
    static void apply(ServerLevel level, BlockPos center, DenFlame flame) {
        if (!ForgeEventFactory.getMobGriefingEvent(level, flame))
            return;
        for (BlockPos offset : footprint(level.f_46441_)) {
            for (int dy = 1; dy >= -1; dy--) {
                BlockPos pos = center.m_121955_(offset).m_7918_(0, dy, 0);
                if (!level.m_46805_(pos)
                        || !level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()
                        || !level.m_6425_(pos.m_7494_()).m_76178_())
                    continue;
                BlockState old = level.m_8055_(pos);
                BlockState replacement = result(old);
                if (replacement == null || old.m_155947_() || !old.m_60819_().m_76178_())
                    continue;
                if (!ForgeEventFactory.onBlockPlace(flame,
                        BlockSnapshot.create(level.m_46472_(), level, pos), Direction.UP)) {
                    level.m_46597_(pos, replacement);
                    level.m_186460_(pos, replacement.m_60734_(), CharredGroundBlock.COOLING_TICKS);
                }
                // The break also runs when the place event cancels, so the search in that column
                // ends and no lower block is tried.
                break;
            }
        }
    }
}

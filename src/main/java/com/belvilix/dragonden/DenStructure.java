/*
 * Plans a den's ruins by reading the level and recording every block to place in an ordered map,
 * without changing the world. plan() finds ground at the hint, adds scattered debris, a raised
 * central platform and six pillars on a 40-block circle, then works out a flight lift and checks
 * that the landing cone is clear. Any failed check throws IllegalArgumentException with a message
 * for the player. Only Plan.apply writes the recorded blocks, in the order they were recorded.
 */
package com.belvilix.dragonden;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class DenStructure
{
    public record Plan(BlockPos center, List<BlockPos> caps, int flightLift, Map<BlockPos, BlockState> blocks)
    {
        /**
         * Places each block with update flag 3, in the map's insertion order.
         */
        public void apply(ServerLevel level) { blocks.forEach((pos, state) -> level.m_7731_(pos, state, 3)); }
    }

    private final ServerLevel level;
    /**
     * A later put at the same position replaces the state but keeps its first place in the order,
     * so platform and pillar blocks override debris that was scattered earlier.
     */
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    private DenStructure(ServerLevel level) { this.level = level; }

    private BlockState existing(BlockPos pos)
    {
        return level.m_8055_(pos);
    }

    private static boolean natural(BlockState state)
    {
        // Ground counts as natural when it is in one of three block tags or is one of three listed
        // blocks. Surface searches stop only on such blocks.
        return state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13061_) || state.m_204336_(BlockTags.f_13029_)
                || state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_50127_) || state.m_60713_(Blocks.f_50129_);
    }

    private BlockPos surface(int x, int z) { return surface(x, z, true); }

    /**
     * Finds supporting ground in a column, starting one block below the world-surface heightmap
     * and stepping down.
     */
    private BlockPos surface(int x, int z, boolean replaceObstructions)
    {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(x, this.level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z) - 1, z);
        // In replacing mode the search goes down through anything not natural. Otherwise it goes
        // down only through air or replaceable blocks that hold no fluid, and stops on other
        // obstructions.
        while (p.m_123342_() > this.level.m_141937_() && (replaceObstructions ? !natural(this.existing(p)) : this.existing(p).m_60795_() || this.existing(p).m_247087_() && this.existing(p).m_60819_().m_76178_()))
            p.m_122184_(0, -1, 0);
        // The block where the search stops must be natural, dry and without a block entity. If it
        // is not, the column is rejected, including when the search reached the bottom of the
        // world.
        if (!natural(this.existing(p)) || !this.existing(p).m_60819_().m_76178_() || this.level.m_7702_(p) != null)
            throw new IllegalArgumentException("No suitable supporting ground found at " + p.m_123344_());
        return p.m_7949_();
    }

    private void put(BlockPos pos, BlockState state)
    {
        // Rejects any block below the minimum build height, at or above the maximum, or outside
        // the world border, so the whole plan fails rather than placing only part of it.
        if (pos.m_123342_() < this.level.m_141937_() || pos.m_123342_() >= this.level.m_151558_() || !this.level.m_6857_().m_61937_(pos))
            throw new IllegalArgumentException("Ruins extend outside world bounds at " + pos.m_123344_());
        this.blocks.put(pos.m_7949_(), state);
    }

    // Deterministic per-position hash used to vary masonry and decorations.
    private static int pattern(BlockPos p) { return Math.floorMod(p.m_123341_() * 7349 ^ p.m_123343_() * 9151 ^ p.m_123342_() * 313, 13); }

    private BlockState masonry(BlockPos p)
    {
        // Hash values 0–3 pick the first block, 4–5 the second and 6–12 the third, so the mix runs
        // roughly 4:2:7 out of 13.
        return (pattern(p) < 4 ? Blocks.f_50224_ : pattern(p) < 6 ? Blocks.f_50223_ : Blocks.f_50222_).m_49966_();
    }

    private void footing(BlockPos pos, int topY, BlockState top)
    {
        BlockPos ground = surface(pos.m_123341_(), pos.m_123343_());
        if (Math.abs(ground.m_123342_() - topY) > 4)
            throw new IllegalArgumentException("Foundation slope is too steep near " + pos.m_123344_());
        // Fills the column from one block below the lower of the ground and topY, up to topY. For
        // example, ground 62 and topY 64 give masonry at Y 61–63 and the top block at 64.
        for (int y = Math.min(ground.m_123342_(), topY) - 1; y <= topY; y++)
            put(new BlockPos(pos.m_123341_(), y, pos.m_123343_()), y == topY ? top : masonry(new BlockPos(pos.m_123341_(), y, pos.m_123343_())));
    }

    private void scatter(BlockPos base)
    {
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++)
        {
            int radius = x * x + z * z;
            // Only columns whose squared distance falls between 14 and 36 get debris, which makes
            // a ring about 4 to 6 blocks out.
            if (radius < 14 || radius > 36) continue;
            try
            {
                // Uses the non-replacing search and swallows each column's failure, so an
                // unsuitable column is skipped instead of failing the plan.
                BlockPos ground = surface(base.m_123341_() + x, base.m_123343_() + z, false);
                if (Math.abs(ground.m_123342_() - base.m_123342_()) > 4) continue;
                int n = pattern(ground);
                // Hash values 0–3 replace the ground block itself, and value 5 adds a block on top
                // of the ground.
                if (n < 4) put(ground, (n == 0 ? Blocks.f_50138_ : Blocks.f_50546_).m_49966_());
                if (n == 5) put(ground.m_7494_(), Blocks.f_50411_.m_49966_());
            } catch (IllegalArgumentException ignored) {}
        }
    }

    public static Plan plan(ServerLevel level, BlockPos hint)
    {
        DenStructure structure = new DenStructure(level);
        BlockPos center = structure.surface(hint.m_123341_(), hint.m_123343_());
        // The hint's height may differ from the ground under it by at most 16 blocks.
        if (Math.abs(center.m_123342_() - hint.m_123342_()) > 16)
            throw new IllegalArgumentException("Choose a position within 16 blocks of the ground (surface is Y=" + center.m_123342_() + ").");
        // Debris is recorded first so that the platform recorded afterwards overwrites any of it
        // that overlaps.
        structure.scatter(center);
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) if (x * x + z * z <= 20)
        {
            BlockPos p = center.m_7918_(x, 0, z);
            structure.footing(p, center.m_123342_(), structure.masonry(p));
            // The disk of squared radius 20 rises 1 block at the edge, 2 within 3 blocks of center
            // and 3 within 2. Only the inner 5×5 reaches the third layer that takes the special
            // block.
            int height = Math.abs(x) <= 2 && Math.abs(z) <= 2 ? 3 : Math.abs(x) <= 3 && Math.abs(z) <= 3 ? 2 : 1;
            for (int y = 1; y <= height; y++) structure.put(p.m_6630_(y), y == 3 ? Blocks.f_50080_.m_49966_() : structure.masonry(p.m_6630_(y)));
        }

        ArrayList<BlockPos> caps = new ArrayList<>();
        int[] heights = {7, 10, 8, 11, 7, 9};
        for (int i = 0; i < 6; i++)
        {
            int x = center.m_123341_() + (int) Math.round(40.0 * Math.cos(i * Math.PI / 3.0));
            int z = center.m_123343_() + (int) Math.round(40.0 * Math.sin(i * Math.PI / 3.0));
            // Pillars use the same 40-block, 60° placement as Den's default caps, but each one
            // stands on its own ground height.
            BlockPos base = structure.surface(x, z);
            if (Math.abs(base.m_123342_() - center.m_123342_()) > 12)
                throw new IllegalArgumentException("Pillar ground differs by more than 12 blocks from the perch near " + base.m_123344_() + "; move the perch toward gentler ground.");
            structure.scatter(base);
            for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) if (Math.abs(dx) + Math.abs(dz) <= 3)
            {
                BlockPos p = base.m_7918_(dx, 0, dz);
                structure.footing(p, base.m_123342_(), structure.masonry(p));
                structure.put(p.m_7494_(), structure.masonry(p.m_7494_()));
            }
            for (int y = 2; y <= heights[i]; y++) for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++)
            {
                BlockPos p = base.m_7918_(dx, y, dz);
                if (dx == 0 && dz == 0) structure.put(p, Blocks.f_50080_.m_49966_());
                else if (y == heights[i]) structure.put(p, Blocks.f_50735_.m_49966_());
                else if (Math.abs(dx) + Math.abs(dz) >= 2 && pattern(p) <= 3) {}
                else structure.put(p, structure.masonry(p));
            }
            // Buttresses on each side have height 2 + (i + side + 1) % 3. For example, pillar 0
            // gets 2 on the −X side and 4 on the +X side.
            for (int side : new int[] {-1, 1})
                for (int y = 1; y <= 2 + (i + side + 1) % 3; y++)
                {
                    BlockPos p = base.m_7918_(side * 2, y, 0);
                    structure.put(p, structure.masonry(p));
                }
            // The 3×3×3 space above the cap is checked against the existing world, not the plan,
            // so it must already be air there.
            BlockPos cap = base.m_6630_(heights[i]);
            for (int dy = 1; dy <= 3; dy++) for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++)
                if (!structure.existing(cap.m_7918_(dx, dy, dz)).m_60795_())
                    throw new IllegalArgumentException("Crystal space is obstructed above " + cap.m_123344_());
            caps.add(cap);
        }
        // The lift has to be known before checkApproach, because the height of the approach cone
        // depends on it.
        int flightLift = structure.flightLift(center, caps);
        structure.checkApproach(center, flightLift);
        return new Plan(center, List.copyOf(caps), flightLift, Collections.unmodifiableMap(structure.blocks));
    }

    private int flightLift(BlockPos center, List<BlockPos> caps)
    {
        int highest = center.m_123342_();
        for (int x = -70; x <= 70; x++)
            for (int z = -70; z <= 70; z++)
                if (x * x + z * z <= 4900)
                {
                    BlockPos p = center.m_7918_(x, 0, z);
                    if (!this.level.m_6857_().m_61937_(p))
                        throw new IllegalArgumentException("The den's flight area crosses the world border near " + p.m_123344_());
                    highest = Math.max(highest, this.level.m_6924_(Heightmap.Types.MOTION_BLOCKING, p.m_123341_(), p.m_123343_()));
                }
        for (BlockPos cap : caps) highest = Math.max(highest, cap.m_123342_() + 3);
        // Lift is how far the highest obstacle plus 8 rises above the center plus 25. The obstacle
        // is the tallest motion-blocking column within 70 blocks or a cap plus 3. For example,
        // center Y 64 and highest 100 give 100 + 8 − 89 = 19.
        int lift = Math.max(0, highest + 8 - (center.m_123342_() + 25));
        // Fails when the lift is over 64 or when the top of the flight space (center + lift + 70)
        // would reach the build limit.
        if (lift > 64 || center.m_123342_() + lift + 70 >= this.level.m_151558_())
            throw new IllegalArgumentException("Nearby terrain is too tall for a flight route above this perch. Choose higher central ground; trees do not need to be cleared.");
        return lift;
    }

    private void checkApproach(BlockPos center, int lift)
    {
        for (int x = -26; x <= 26; x++)
            for (int z = -26; z <= 26; z++)
            {
                double radius = Math.sqrt(x * x + z * z);
                if (radius > 26.0D) continue;
                // Within 8 blocks the column is checked from 4 up. Farther out the floor rises
                // along a cone that uses the approach phase's 22-block radius and 16 + lift
                // height. For example, with lift 0 and radius 26 it is floor(4 + 22·16/22) − 4 =
                // 16.
                int bottom = radius <= 8.0D ? 4 : Math.max(4, (int) Math.floor(4.0D + (radius - 4.0D) * (16 + lift) / 22.0D) - 4);
                for (int y = bottom; y <= 65 + lift; y++)
                {
                    BlockPos p = center.m_7918_(x, y, z);
                    BlockState state = this.existing(p);
                    // Air passes, and so do replaceable blocks without fluid. Anything else inside
                    // the cone fails the plan.
                    if (!state.m_60795_() && (!state.m_247087_() || !state.m_60819_().m_76178_()))
                        throw new IllegalArgumentException("The perch's landing approach is blocked at " + p.m_123344_() + ". Move the perch into a local clearing; outer trees and hills are allowed.");
                }
            }
    }
}

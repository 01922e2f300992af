// Stand-in for Minecraft's BaseFireBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public class BaseFireBlock extends Block {
    public BaseFireBlock(Properties properties) { super(properties); }
    /**
     * Always plain fire, even where Minecraft would give soul fire.
     */
    public static BlockState m_49245_(BlockGetter level, BlockPos pos) { return Blocks.FIRE.m_49966_(); }
    @Override public boolean canSurvive(BlockState state, Level level, BlockPos pos) { return !level.m_8055_(pos.m_7495_()).m_60812_(level, pos.m_7495_()).m_83281_(); }
}

// Stand-in for Minecraft's BlockPosArgument.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;

public class BlockPosArgument implements ArgumentType<BlockPos> {
    public static BlockPosArgument m_118239_() { return new BlockPosArgument(); }
    /**
     * Only three plain integers; no ~ or ^ forms, unlike Minecraft.
     */
    public BlockPos parse(Deque<String> words) { return new BlockPos(Integer.parseInt(words.poll()), Integer.parseInt(words.poll()), Integer.parseInt(words.poll())); }
    public static BlockPos m_264582_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException { return context.getArgument(name, BlockPos.class); }
}

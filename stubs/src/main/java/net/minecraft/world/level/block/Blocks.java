// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.*;

public final class Blocks {
    /**
     * Most blocks here get no strength set, while Minecraft gives stone, for example, hardness 1.5
     * and resistance 6.
     */
    public static final Block AIR = reg("air", new Block(new Properties().air())), BEDROCK = reg("bedrock", new Block(new Properties().m_60913_(-1, 3600000))),
            f_50069_ = reg("stone", new Block(new Properties())), f_50493_ = reg("dirt", new Block(new Properties())), GRASS_BLOCK = reg("grass_block", new Block(new Properties())),
            f_49992_ = reg("sand", new Block(new Properties())), f_49994_ = reg("gravel", new Block(new Properties())), f_50080_ = reg("obsidian", new Block(new Properties().m_60913_(50, 1200))),
            f_50087_ = reg("chest", new Block(new Properties().m_60913_(2.5F, 2.5F))), f_50127_ = reg("snow_block", new Block(new Properties())), f_50129_ = reg("clay", new Block(new Properties())),
            f_50138_ = reg("polished_basalt", new Block(new Properties())), f_50222_ = reg("stone_bricks", new Block(new Properties())), f_50223_ = reg("mossy_stone_bricks", new Block(new Properties())),
            f_50224_ = reg("cracked_stone_bricks", new Block(new Properties())), f_50260_ = reg("dragon_egg", new Block(new Properties().m_60913_(3, 9).m_60955_().m_60953_(s -> 1))),
            f_50411_ = reg("stone_brick_slab", new Block(new Properties())), f_50546_ = reg("coarse_dirt", new Block(new Properties())),
            f_50735_ = reg("polished_blackstone_bricks", new Block(new Properties())), FIRE = reg("fire", new BaseFireBlock(new Properties().passable().m_60953_(s -> 15)));
    private static Block reg(String name, Block block) { ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block); return block; }
}

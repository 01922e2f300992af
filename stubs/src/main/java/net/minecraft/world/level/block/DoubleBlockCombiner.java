// Stand-in for Minecraft's DoubleBlockCombiner.
package net.minecraft.world.level.block;

public interface DoubleBlockCombiner {
    interface NeighborCombineResult<S> { <T> T m_5649_(Combiner<? super S, T> combiner); }
    interface Combiner<S, T> { T acceptDouble(S first, S second); T acceptSingle(S single); T acceptNone(); }
}

// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState();
    /**
     * Always true here, unlike Minecraft.
     */
    public boolean m_76178_() { return true; }
}

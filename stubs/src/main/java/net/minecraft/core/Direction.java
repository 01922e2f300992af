// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, 0), UP(0, 1, 0, 0), NORTH(0, 0, -1, 180), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 90), EAST(1, 0, 0, 270);
    public final int dx, dy, dz; private final float yRot;
    Direction(int dx, int dy, int dz, float yRot) { this.dx = dx; this.dy = dy; this.dz = dz; this.yRot = yRot; }
    public float m_122435_() { return yRot; }
    /**
     * UP and DOWN give NORTH; Minecraft throws for them.
     */
    public Direction m_122427_() { return this == NORTH ? EAST : this == EAST ? SOUTH : this == SOUTH ? WEST : NORTH; }
    public Direction m_122428_() { return m_122427_().m_122427_().m_122427_(); }
}

// Stand-in for Minecraft's Node.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int f_77271_, f_77272_, f_77273_;
    public Node(int x, int y, int z) { f_77271_ = x; f_77272_ = y; f_77273_ = z; }
    public float m_77293_(Node o) { float dx = o.f_77271_ - f_77271_, dy = o.f_77272_ - f_77272_, dz = o.f_77273_ - f_77273_; return (float) Math.sqrt(dx * dx + dy * dy + dz * dz); }
}

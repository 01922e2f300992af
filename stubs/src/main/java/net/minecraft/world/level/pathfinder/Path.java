// Stand-in for Minecraft's Path.
package net.minecraft.world.level.pathfinder;

import java.util.*;
import net.minecraft.core.*;

public class Path {
    private final List<Node> nodes; private int next;
    /**
     * The target and reached flag are dropped, unlike Minecraft.
     */
    public Path(List<Node> nodes, BlockPos target, boolean reached) { this.nodes = List.copyOf(nodes); }
    public boolean isDone() { return next >= nodes.size(); }
    public Node getNextNode() { return nodes.get(next); }
    public void advance() { next++; }
}

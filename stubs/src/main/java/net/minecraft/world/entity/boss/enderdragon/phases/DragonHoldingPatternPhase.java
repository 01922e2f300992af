// Stand-in for Minecraft's DragonHoldingPatternPhase.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.*;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.phys.*;

public class DragonHoldingPatternPhase extends DragonPhaseInstance {
    private Path path; private Vec3 target;
    public DragonHoldingPatternPhase(EnderDragon dragon) { super(dragon); }
    public EnderDragonPhase<DragonHoldingPatternPhase> m_7309_() { return EnderDragonPhase.f_31377_; }
    @Override public void m_7083_() { path = null; target = null; }
    @Override public void m_6989_() {
        if (path == null || path.isDone()) {
            // Here landing waits for that count to reach zero; the game lands at random after a
            // path, more often as fewer crystals remain.
            if (path != null && dragon.m_31158_() != null && dragon.m_31158_().m_64098_() == 0) { dragon.m_31157_().m_31416_(EnderDragonPhase.f_31379_); return; }
            int start = dragon.m_31155_();
            // The next node along the start node's ring: 12 outer, 8 middle, 4 inner.
            int first = start < 12 ? 0 : start < 20 ? 12 : 20, count = start < 12 ? 12 : start < 20 ? 8 : 4;
            // Always one node onward here; the game may reverse direction or jump ahead at random.
            path = dragon.m_31104_(start, first + (start - first + 1) % count, null);
            if (path == null || path.isDone()) return;
        }
        var node = path.getNextNode();
        target = new Vec3(node.f_77271_ + .5, node.f_77272_, node.f_77273_ + .5);
        if (dragon.m_20182_().m_82557_(target) < 100) path.advance();
    }
    @Override public Vec3 m_5535_() { return target; }
}

// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class PathNavigation {
    protected final Mob mob; private Vec3 target; private double speed;
    public PathNavigation(Mob mob, Level level) { this.mob = mob; }
    /**
     * Always returns true and heads straight at the point, while Minecraft builds a path first and
     * can fail.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { target = new Vec3(x, y, z); this.speed = speed; return true; }
    public boolean m_26571_() { return target == null; }
    public void m_26573_() { target = null; }
    public void m_7008_(boolean canFloat) {}
    public void tick() {
        if (target == null) return;
        var attribute = mob.m_21051_(Attributes.f_22280_);
        double step = (attribute == null ? Attributes.f_22280_.fallback() : attribute.getValue()) * speed;
        Vec3 way = target.m_82546_(mob.m_20182_());
        if (way.m_82556_() <= step * step) { mob.m_20256_(way); target = null; }
        else mob.m_20256_(way.m_82541_().m_82490_(step));
    }
}

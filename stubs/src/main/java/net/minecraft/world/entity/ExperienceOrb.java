// Stand-in for Minecraft's ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ExperienceOrb extends Entity {
    public ExperienceOrb(EntityType<ExperienceOrb> type, Level level) { super(type, level); }
    /**
     * The value is ignored, unlike Minecraft's orb, which keeps it.
     */
    public ExperienceOrb(Level level, Vec3 pos, int value) { this(EntityType.EXPERIENCE_ORB, level); m_146884_(pos); }
}

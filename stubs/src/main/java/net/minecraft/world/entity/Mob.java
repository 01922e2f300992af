// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.loot.*;

public abstract class Mob extends LivingEntity {
    protected MoveControl f_21342_ = new MoveControl(this);
    protected int f_21364_ = 5;
    private final PathNavigation navigation;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); navigation = m_6037_(level); m_8099_(); }
    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }
    protected void m_8099_() {}
    protected ResourceLocation m_7582_() { return BuiltInLootTables.f_78712_; }
    /**
     * Does nothing here; the game marks the mob so it never despawns.
     */
    public void m_21530_() {}
    public PathNavigation m_21573_() { return navigation; }
    @Override protected int experienceReward() { return f_21364_; }
    @Override public void m_8107_() { navigation.tick(); super.m_8107_(); }
}

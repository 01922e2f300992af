// Stand-in for Minecraft's SmallFireball.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class SmallFireball extends Entity {
    public double f_36813_, f_36814_, f_36815_;
    private UUID owner;
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }
    public void m_5602_(Entity owner) { this.owner = owner == null ? null : owner.m_20148_(); }
    protected void m_8060_(BlockHitResult hit) {}

    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 start = m_20182_(), motion = getDeltaMovement().m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(0.95);
        int steps = (int) Math.ceil(Math.sqrt(motion.m_82556_()) * 4) + 1;
        BlockPos last = BlockPos.m_274446_(start);
        for (int i = 1; i <= steps; i++) {
            BlockPos pos = BlockPos.m_274446_(start.m_82549_(motion.m_82490_((double) i / steps)));
            // Only blocks stop it here, while Minecraft's small fireball also hits entities in its
            // way.
            if (!pos.equals(last) && !level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
                Direction face = last.m_123342_() > pos.m_123342_() ? Direction.UP : last.m_123342_() < pos.m_123342_() ? Direction.DOWN : last.m_123341_() > pos.m_123341_() ? Direction.EAST
                        : last.m_123341_() < pos.m_123341_() ? Direction.WEST : last.m_123343_() > pos.m_123343_() ? Direction.SOUTH : Direction.NORTH;
                m_8060_(new BlockHitResult(pos, face));
                m_146870_();
                return;
            }
            last = pos;
        }
        m_146884_(start.m_82549_(motion));
        m_20256_(motion);
    }

    @Override public void m_7380_(CompoundTag tag) { tag.m_128347_("PowerX", f_36813_); tag.m_128347_("PowerY", f_36814_); tag.m_128347_("PowerZ", f_36815_); if (owner != null) tag.m_128362_("Owner", owner); }
    @Override public void m_7378_(CompoundTag tag) { f_36813_ = tag.m_128459_("PowerX"); f_36814_ = tag.m_128459_("PowerY"); f_36815_ = tag.m_128459_("PowerZ"); owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null; }
}

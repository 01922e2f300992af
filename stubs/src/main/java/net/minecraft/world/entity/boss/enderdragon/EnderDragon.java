// Stand-in for Minecraft's EnderDragon.
package net.minecraft.world.entity.boss.enderdragon;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.boss.*;
import net.minecraft.world.entity.boss.enderdragon.phases.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.dimension.end.*;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.*;

public class EnderDragon extends Mob {
    public final EnderDragonPart f_31080_;
    public int f_31084_;
    public EndCrystal f_31086_;
    private final EnderDragonPhaseManager phaseManager;
    private EndDragonFight fight;
    private BlockPos fightOrigin = BlockPos.f_121853_;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        f_31080_ = new EnderDragonPart(this);
        phaseManager = new EnderDragonPhaseManager(this);
        phaseManager.m_31416_(EnderDragonPhase.f_31377_);
        m_20242_(true);
    }
    public static AttributeSupplier.Builder m_31167_() { return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 200); }
    public EnderDragonPhaseManager m_31157_() { return phaseManager; }
    public EndDragonFight m_31158_() { return fight; }
    public void m_287231_(EndDragonFight fight) { this.fight = fight; }
    public BlockPos m_287165_() { return fightOrigin; }
    public void m_287266_(BlockPos origin) { fightOrigin = origin; }

    // A vanilla dragon without den nodes circles one node 20 blocks above its fight's origin.
    public int m_31155_() { return m_31170_(m_20185_(), m_20186_(), m_20189_()); }
    /**
     * Always node 0 here, while Minecraft's dragon picks the nearest node of its ring.
     */
    public int m_31170_(double x, double y, double z) { return 0; }
    public Path m_31104_(int start, int end, Node extra) { return new Path(List.of(new Node(fightOrigin.m_123341_(), fightOrigin.m_123342_() + 20, fightOrigin.m_123343_())), fightOrigin, true); }

    public void m_31124_(EndCrystal crystal, BlockPos pos, DamageSource source) {
        if (crystal == f_31086_) { f_31086_ = null; m_6469_(new DamageSource("explosion", crystal), 10); }
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_21223_() <= 0 || phaseManager.m_31415_().m_7309_() == EnderDragonPhase.f_31386_) return false;
        m_21153_(m_21223_() - amount);
        if (m_21223_() < 1) { m_21153_(1); phaseManager.m_31416_(EnderDragonPhase.f_31386_); }
        return true;
    }

    @Override public void m_8107_() {
        if (level.f_46443_ || m_21223_() <= 0) return;
        phaseManager.m_31415_().m_6989_();
        Vec3 target = phaseManager.m_31415_().m_5535_();
        if (target != null) {
            Vec3 way = target.m_82546_(m_20182_());
            if (way.m_82556_() > 1e-6) {
                // Flies straight at the phase target, at most one block a tick, with none of
                // Minecraft's steering or speed rules.
                m_146884_(m_20182_().m_82549_(way.m_82556_() <= 1 ? way : way.m_82541_()));
                yRot = (float) (180 - Math.toDegrees(Math.atan2(way.f_82479_, way.f_82481_)));
            }
            breakBlocks();
        }
        Vec3 view = m_20252_(1);
        f_31080_.m_146884_(m_20182_().m_82520_(-view.f_82479_ * 6.5, 2, -view.f_82481_ * 6.5));
        if (fight != null) fight.m_64096_(this);
    }

    private void breakBlocks() {
        float half = m_6095_().width / 2;
        BlockPos min = BlockPos.m_274446_(m_20182_().m_82520_(-half, 0, -half)), max = BlockPos.m_274446_(m_20182_().m_82520_(half, m_6095_().height, half));
        List<BlockPos> inWay = new ArrayList<>();
        for (int x = min.m_123341_(); x <= max.m_123341_(); x++) for (int y = min.m_123342_(); y <= max.m_123342_(); y++) for (int z = min.m_123343_(); z <= max.m_123343_(); z++) {
            var state = level.m_8055_(new BlockPos(x, y, z));
            if (!state.m_60795_() && !state.m_204336_(BlockTags.DRAGON_IMMUNE)) inWay.add(new BlockPos(x, y, z));
        }
        if (!inWay.isEmpty() && ForgeEventFactory.getMobGriefingEvent(level, this)) for (BlockPos pos : inWay) level.m_46597_(pos, Blocks.AIR.m_49966_());
    }

    @Override protected void m_6153_() {
        if (++f_31084_ == 1 && !m_20067_()) level.m_5594_(null, m_20183_(), SoundEvents.ENDER_DRAGON_DEATH, SoundSource.HOSTILE, 5, 1);
        if (f_31084_ >= 200 && !isRemoved()) {
            // The whole reward drops at tick 200, while Minecraft's dragon releases 8% every 5
            // ticks after tick 150 and the last 20% at 200.
            dropExperience(fight != null && fight.m_64099_() ? 500 : 12000);
            if (fight != null) fight.m_64085_(this);
            remove(RemovalReason.KILLED);
        }
    }

    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("DragonPhase", phaseManager.m_31415_().m_7309_().m_31405_()); tag.m_128405_("DragonDeathTime", f_31084_); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); phaseManager.m_31416_(EnderDragonPhase.byId(tag.m_128451_("DragonPhase"))); f_31084_ = tag.m_128451_("DragonDeathTime"); }
}

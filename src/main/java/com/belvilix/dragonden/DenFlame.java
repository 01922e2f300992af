/*
 * A small fireball tied to one den run. initialize records the owner, den id and run, and on each
 * server tick the fireball is discarded once its age passes 120, its den is gone, the den is no
 * longer ACTIVE, or the den is on another run. On hitting a block it applies ScorchedImpact and
 * then tries to set fire on the block next to the face it hit, subject to the mob-griefing and
 * block-place events. The den id, run and age are saved and read back with the entity, so these
 * checks still hold after a reload.
 */
package com.belvilix.dragonden;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;

public final class DenFlame extends SmallFireball {
    private UUID denId;
    private UUID run;
    private int age;

    public DenFlame(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public void initialize(DenDragon owner, DenSavedData.Den den) {
        m_5602_(owner);
        denId = den.id;
        run = den.run;
    }

    @Override public void m_8119_() {
        if (m_9236_() instanceof ServerLevel level) {
            var den = DenSavedData.get(level).dens.get(denId);
            // age is incremented before the comparison, so the fireball is discarded on its 121st
            // server tick.
            if (++age > 120 || den == null || den.state != DenSavedData.State.ACTIVE || !Objects.equals(run, den.run)) {
                m_146870_();
                return;
            }
        }
        super.m_8119_();
    }

    @Override protected void m_8060_(BlockHitResult hit) {
        if (m_9236_() instanceof ServerLevel level) {
            ScorchedImpact.apply(level, hit.m_82425_(), this);
            // Fire goes on the neighbouring block beside the hit face, not on the block that was
            // hit.
            ignite(level, hit.m_82425_().m_121945_(hit.m_82434_()));
        }
    }

    boolean ignite(ServerLevel level, BlockPos pos) {
        // Returns false without placing anything when griefing is denied, the position fails
        // m_46859_, the fire state fails m_60710_, or the place event is cancelled.
        if (!ForgeEventFactory.getMobGriefingEvent(level, this) || !level.m_46859_(pos)) return false;
        BlockState fire = BaseFireBlock.m_49245_(level, pos);
        if (!fire.m_60710_(level, pos)) return false;
        if (ForgeEventFactory.onBlockPlace(this, BlockSnapshot.create(level.m_46472_(), level, pos), Direction.UP)) return false;
        return level.m_46597_(pos, fire);
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (denId != null) tag.m_128362_("DenId", denId);
        if (run != null) tag.m_128362_("DenRun", run);
        tag.m_128405_("FlameAge", age);
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key resets the field to null, so the flame never keeps a den id or run from a
        // previous load.
        denId = tag.m_128403_("DenId") ? tag.m_128342_("DenId") : null;
        run = tag.m_128403_("DenRun") ? tag.m_128342_("DenRun") : null;
        age = tag.m_128451_("FlameAge");
    }
}

/*
 * Places a single loot chest four blocks above a won den's center and records on the den that its
 * reward was claimed. The chest is tagged with the den's run id, so a later call for the same run
 * finds it and does not add a second one.
 */
package com.belvilix.dragonden;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public final class DenRewards
{
    public static final ResourceLocation LOOT = new ResourceLocation(DragonDen.ID, "chests/dragon_den");

    public static boolean tryPlace(ServerLevel level, DenSavedData.Den den)
    {
        // Places nothing unless chest rewards are on, the den reached VICTORY and it is not yet
        // claimed.
        if (!den.chestRewards || den.state != DenSavedData.State.VICTORY || den.claimed)
            return false;

        BlockPos pos = den.center.m_6630_(4);
        // A false return leaves claimed unset, so a later call can try again.
        if (!level.m_46805_(pos))
            return false;

        // A chest from this same run already stands here: just mark the reward as claimed.
        if (level.m_7702_(pos) instanceof DragonScaleChestEntity existing
                && den.run != null
                && existing.getPersistentData().m_128403_("DenRewardRun")
                && den.run.equals(existing.getPersistentData().m_128342_("DenRewardRun"))) {
            // Marks the saved data as changed so the claimed flag is persisted.
            den.claimed = true;
            DenSavedData.get(level).m_77762_();
            return true;
        }
        // Gives up unless m_46859_ accepts the position; the block is only set after this check
        // passes.
        if (!level.m_46859_(pos))
            return false;
        if (!level.m_46597_(pos, DragonDen.SCALE_CHEST.get().m_49966_()))
            return false;

        if (level.m_7702_(pos) instanceof DragonScaleChestEntity chest)
        {
            // Tags the chest with the run before giving it the loot table, which is what lets the
            // earlier branch recognise the chest as this run's reward.
            chest.getPersistentData().m_128362_("DenRewardRun", den.run);
            chest.m_59626_(LOOT, level.f_46441_.m_188505_());
            chest.m_59640_(null);
            chest.m_6596_();
            den.claimed = true;
            DenSavedData.get(level).m_77762_();
            return true;
        }
        return false;
    }

    private DenRewards() {}
}

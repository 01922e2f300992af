/*
 * Makes a block that cools over time: a positive HEAT value starts scheduled ticks that lower it
 * by one every COOLING_TICKS ticks down to zero. Its light, particles and contact damage all
 * follow the current heat.
 */
package com.belvilix.dragonden;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class CharredGroundBlock extends Block {
    public static final int MAX_HEAT = 28, FADE_HEAT = 12, COOLING_TICKS = 5; public static final IntegerProperty HEAT = IntegerProperty.m_61631_("heat", 0, MAX_HEAT);
    /**
     * Light is ceil(7 * min(heat, 12) / 12). Heat 12 to 28 gives 7, heat 6 gives ceil(3.5) = 4,
     * heat 1 gives 1 and heat 0 gives none. The default state has heat 0.
     */
    public CharredGroundBlock(Properties properties) { super(properties.m_60953_(state -> (int) Math.ceil(7.0 * Math.min(state.m_61143_(HEAT), FADE_HEAT) / FADE_HEAT))); m_49959_(f_49792_.m_61090_().m_61124_(HEAT, 0)); }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(HEAT); }
    /**
     * Only a heated placement starts cooling. From MAX_HEAT it takes 28 steps of 5 ticks, 140
     * ticks in all.
     */
    @Override public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) { if (state.m_61143_(HEAT) > 0) level.m_186460_(pos, this, COOLING_TICKS); }
    /**
     * The next step is scheduled only while the new heat stays above zero, so the chain ends by
     * itself when heat 1 becomes 0.
     */
    @Override public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { int heat = state.m_61143_(HEAT); if (heat > 0) { level.m_46597_(pos, state.m_61124_(HEAT, heat - 1)); if (heat > 1) level.m_186460_(pos, this, COOLING_TICKS); } }
    /**
     * Damage is dealt on the server only, to entities that are not fire immune, while any heat
     * remains.
     */
    @Override public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) { if (!level.f_46443_ && state.m_61143_(HEAT) > 0 && !entity.m_5825_()) entity.m_6469_(level.m_269111_().m_269047_(), 1.0F); super.m_141947_(level, pos, state, entity); }
    /**
     * The chance per call is min(heat, 12) / 36: one in three at heat 12 or more, one in six at
     * heat 6.
     */
    @Override public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) { if (state.m_61143_(HEAT) > 0 && random.m_188501_() < Math.min(state.m_61143_(HEAT), FADE_HEAT) / (FADE_HEAT * 3.0F)) level.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + random.m_188500_(), pos.m_123342_() + 1.05, pos.m_123343_() + random.m_188500_(), 0.0, 0.035, 0.0); }
}

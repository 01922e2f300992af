/*
 * Ender dragon subclass tied to one den and one run. On the server each AI step first attaches to
 * the den's DenFight controller, discarding itself when saved data no longer lists it as the
 * active run's dragon. While the controller is not occupied it holds still. Otherwise it ticks its
 * abilities, heals from the nearest crystal and returns to the den when it strays more than 160
 * blocks. The den centre and the healing crystal's entity id are mirrored into synced data for the
 * other side. Flight uses a fixed graph of 24 ring nodes searched with Dijkstra instead of the
 * inherited node graph.
 */
package com.belvilix.dragonden;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public final class DenDragon extends EnderDragon {
    /**
     * Holds the healing crystal's entity id; -1 means none, the registered default.
     */
    private static final EntityDataAccessor<Integer> HEALING_CRYSTAL = SynchedEntityData.m_135353_(DenDragon.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<BlockPos> DEN_CENTER = SynchedEntityData.m_135353_(DenDragon.class, EntityDataSerializers.f_135038_);
    /**
     * controller is never saved: loading resets it, and attach fetches it again from the den's
     * saved state.
     */
    private UUID denId, run; private int flightLift; private DenFight controller; private final DenAbilities abilities = new DenAbilities(this);

    /**
     * DenPhases.install runs in the constructor, so the dragon has the den's phases before its
     * first tick.
     */
    public DenDragon(EntityType<? extends EnderDragon> type, Level level) { super(type, level); DenPhases.install(this); }

    @Override
    public EntityType<?> m_6095_() { return DragonDen.DRAGON.get(); }

    @Override protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(HEALING_CRYSTAL, -1);
        f_19804_.m_135372_(DEN_CENTER, BlockPos.f_121853_);
    }

    /* --- Mirror the origin into synced data so clients follow the same den centre. --- */
    @Override
    public void m_287266_(BlockPos center) {
        super.m_287266_(center);
        f_19804_.m_135381_(DEN_CENTER, center.m_7949_());
    }

    /**
     * A synced centre update goes to the inherited setter directly, not the override, so applying
     * it does not write the synced value again.
     */
    @Override public void m_7350_(EntityDataAccessor<?> key) {
        if (DEN_CENTER.equals(key)) super.m_287266_(f_19804_.m_135370_(DEN_CENTER));
        super.m_7350_(key);
    }

    public UUID runId() { return run; } public int flightLift() { return flightLift; }

    /**
     * Called before spawn; these copies are what attach later compares with the den's saved run
     * and centre.
     */
    public void initialize(DenSavedData.Den den) {
        denId = den.id; run = den.run; flightLift = den.flightLift; m_287266_(den.center);
    }

    /* --- Teleport back above the den centre and resume the holding pattern. --- */
    void returnToDen() { m_6027_(m_287165_().m_123341_() + .5, m_287165_().m_123342_() + 35 + flightLift, m_287165_().m_123343_() + .5); m_20256_(Vec3.f_82478_); if (m_21223_() > 0) m_31157_().m_31416_(EnderDragonPhase.f_31377_); }

    /* --- Entities loaded from a stale save cannot regain an obsolete server controller. --- */
    private boolean attach() {
        // Any non-server level passes without a controller, since the decision is made on the
        // server.
        if (!(m_9236_() instanceof ServerLevel level)) return true;
        DenSavedData.Den den = DenSavedData.get(level).dens.get(denId);
        if (den == null || !Objects.equals(run, den.run) || !Objects.equals(m_20148_(), den.dragon) || den.state != DenSavedData.State.ACTIVE) {
            m_146870_(); return false;
        }
        // The controller is fetched once per load; the flight lift and centre are refreshed from
        // the den at that point.
        if (controller == null) {
            controller = DenFight.get(level, den);
            m_287231_(controller);
            flightLift = den.flightLift; m_287266_(den.center);
        }
        return true;
    }

    @Override public void m_8107_() {
        if (!m_9236_().f_46443_) {
            if (!attach()) return;
            // The inherited step runs with no healing crystal; this class chooses the crystal and
            // heals on its own afterwards.
            f_31086_ = null;
            // The squared distance is compared with 160 squared, which is the same as a 160-block
            // radius without a square root.
            if (m_20182_().m_82557_(Vec3.m_82512_(m_287165_())) > 160 * 160) returnToDen();
            /* Hold still with no healing target while the encounter is not occupied. */
            if (!controller.occupied()) { f_19804_.m_135381_(HEALING_CRYSTAL, -1); m_20256_(Vec3.f_82478_); return; }
        }
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_6084_()) {
            abilities.tick(controller); f_31086_ = controller.nearestCrystal(this);
            f_19804_.m_135381_(HEALING_CRYSTAL, f_31086_ == null ? -1 : f_31086_.m_19879_());
            // Healing happens on ticks divisible by 10, only while a crystal is chosen.
            if (f_31086_ != null && f_19797_ % 10 == 0) m_5634_(DenConfig.CRYSTAL_HEAL.get().floatValue());
            if (m_20182_().m_82557_(Vec3.m_82512_(m_287165_())) > 160 * 160) returnToDen();
        } else if (m_9236_().f_46443_) { Entity crystal = m_9236_().m_6815_(f_19804_.m_135370_(HEALING_CRYSTAL)); f_31086_ = crystal instanceof EndCrystal c ? c : null; }
    }

    /* --- Vanilla death handling is suppressed. --- */
    @Override public void m_6667_(DamageSource source) {}

    /**
     * An attached dragon ends its encounter through the controller; a stale one is simply removed.
     */
    @Override public void m_6074_() { if (attach() && controller != null) controller.abort(); else m_146870_(); }

    @Override protected void m_6153_() {
        // An unattached or unoccupied dragon skips the death animation on the server.
        if (!m_9236_().f_46443_ && (!attach() || !controller.occupied())) return;
        if (!(m_9236_() instanceof ServerLevel level) || f_31084_ != 0 || m_20067_()) { super.m_6153_(); return; }
        /* On the first death tick play the den's own sound and keep the vanilla one silent. */
        level.m_5594_(null, m_20183_(), DragonDen.DEATH_SOUND.get(), SoundSource.HOSTILE, 10, 1);
        // Silencing covers only the inherited call and is undone in finally, even if that call
        // throws.
        m_20225_(true);
        try { super.m_6153_(); } finally { m_20225_(false); }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (denId != null) tag.m_128362_("DenId", denId);
        if (run != null) tag.m_128362_("DenRun", run);
        // The centre is stored as one packed long; den id and run are written only when set, so an
        // unbound dragon saves without them.
        tag.m_128356_("DenCenter", m_287165_().m_121878_());
        tag.m_128405_("DenFlightLift", flightLift);
        abilities.save(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        denId = tag.m_128403_("DenId") ? tag.m_128342_("DenId") : null;
        run = tag.m_128403_("DenRun") ? tag.m_128342_("DenRun") : null;
        m_287266_(BlockPos.m_122022_(tag.m_128454_("DenCenter")));
        // Resetting the controller makes the next attach check the loaded ids against saved data;
        // an entity whose ids do not match is discarded there.
        controller = null; flightLift = tag.m_128451_("DenFlightLift");
        abilities.load(tag);
    }

    /**
     * Twenty-four flight nodes around the den centre: an outer ring of 12
     * (radius 60), a middle ring of 8 (radius 40) and an inner ring of 4
     * (radius 20), each raised by the den's flight lift.
     */
    private Node node(int index) {
        // Indexes 0 to 11 are the outer ring, 12 to 19 the middle and 20 to 23 the inner. For
        // index 15: ring 1, angle 2π·3/8 = 135°, offsets x = round(40·cos 135°) = -28 and z = +28,
        // height 40 plus lift.
        int ring = index < 12 ? 0 : index < 20 ? 1 : 2;
        int first = ring == 0 ? 0 : ring == 1 ? 12 : 20;
        int count = ring == 0 ? 12 : ring == 1 ? 8 : 4;
        int radius = ring == 0 ? 60 : ring == 1 ? 40 : 20;
        double angle = 2 * Math.PI * (index - first) / count;
        BlockPos origin = m_287165_();
        return new Node(origin.m_123341_() + (int) Math.round(radius * Math.cos(angle)),
                origin.m_123342_() + flightLift + (ring == 0 ? 30 : ring == 1 ? 40 : 25),
                origin.m_123343_() + (int) Math.round(radius * Math.sin(angle)));
    }

    @Override public int m_31155_() { return m_31170_(m_20185_(), m_20186_(), m_20189_()); }

    @Override public int m_31170_(double x, double y, double z) {
        int best = 12; double distance = Double.MAX_VALUE;
        // Outer nodes count as candidates only while the call returns a positive value; otherwise
        // the search starts at 12, so only the middle and inner rings compete and 12 is the
        // default.
        int start = m_31158_() != null && m_31158_().m_64098_() > 0 ? 0 : 12;
        for (int i = start; i < 24; i++) { Node n = node(i); double candidate = new Vec3(n.f_77271_, n.f_77272_, n.f_77273_).m_82557_(new Vec3(x, y, z)); if (candidate < distance) { distance = candidate; best = i; } }
        return best;
    }

    /* --- Dijkstra over the fixed nodes; hops longer than 34 blocks are not connected. --- */
    @Override @Nullable
    public Path m_31104_(int start, int end, @Nullable Node extra) {
        // An index outside 0 to 23 yields no path.
        if (start < 0 || end < 0 || start >= 24 || end >= 24) return null;
        double[] distance = new double[24];
        Arrays.fill(distance, Double.POSITIVE_INFINITY);
        int[] previous = new int[24];
        Arrays.fill(previous, -1);
        boolean[] seen = new boolean[24];
        distance[start] = 0;
        for (int pass = 0; pass < 24; pass++) {
            int node = -1;
            for (int i = 0; i < 24; i++) {
                // Picks the unsettled node with the smallest known distance by linear scan, enough
                // for 24 nodes.
                if (!seen[i] && (node == -1 || distance[i] < distance[node])) node = i;
            }
            if (node == -1 || !Double.isFinite(distance[node])) break;
            // Stopping once the end is settled leaves its distance final and the rest of the graph
            // unexplored.
            if (node == end) break;
            seen[node] = true;
            for (int next = 0; next < 24; next++) {
                float length = node(node).m_77293_(node(next));
                // The 34-block limit still links neighbours on each ring (outer chord about 31,
                // middle about 31, inner about 28) and nearby nodes of adjacent rings.
                if (length <= 34 && distance[node] + length < distance[next]) {
                    distance[next] = distance[node] + length;
                    previous[next] = node;
                }
            }
        }
        if (!Double.isFinite(distance[end])) return null;
        ArrayList<Node> nodes = new ArrayList<>();
        // The walk follows predecessors back from the end to the start, whose predecessor stays
        // -1, then reverses to start-first order.
        for (int node = end; node != -1; node = previous[node]) nodes.add(node(node));
        Collections.reverse(nodes);
        // The extra node is appended after the graph route, so it becomes the path's target.
        if (extra != null) nodes.add(extra);
        Node finalNode = nodes.get(nodes.size() - 1);
        return new Path(nodes, new BlockPos(finalNode.f_77271_, finalNode.f_77272_, finalNode.f_77273_), true);
    }

}

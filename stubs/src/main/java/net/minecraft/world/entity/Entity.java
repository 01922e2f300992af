// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }
    private static int nextId;
    private final EntityType<?> type; protected final Level level;
    private final int id = ++nextId; private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_, motion = Vec3.f_82478_;
    public float yRot, xRot;
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
    public boolean f_19862_, f_19863_;
    private RemovalReason removal; private CompoundTag persistentData = new CompoundTag();
    private Component customName; private boolean silent;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
    protected void m_8097_() {}
    public void m_7350_(EntityDataAccessor<?> key) {}
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public Vec3 m_20182_() { return position; }
    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public void m_146884_(Vec3 pos) { position = pos; }
    public void m_6027_(double x, double y, double z) { m_146884_(new Vec3(x, y, z)); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6027_(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public Vec3 getDeltaMovement() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    /**
     * partialTick is ignored; Minecraft interpolates the rotation with it.
     */
    public Vec3 m_20252_(float partialTick) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public double m_20238_(Vec3 pos) { return position.m_82557_(pos); }
    public double m_20280_(Entity other) { return m_20238_(other.position); }
    public boolean m_6084_() { return removal == null; }
    public boolean isRemoved() { return removal != null; }
    public RemovalReason m_146911_() { return removal; }
    public void remove(RemovalReason reason) { if (removal == null) { removal = reason; level.removeEntity(this); } }
    public void m_146870_() { remove(RemovalReason.DISCARDED); }
    public void m_6074_() { remove(RemovalReason.KILLED); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Always false here; Minecraft's returns true for removed entities and for invulnerable ones
     * against most sources.
     */
    public boolean m_6673_(DamageSource source) { return false; }
    public boolean m_5825_() { return type.fireImmune; }
    public boolean m_5833_() { return false; }
    /**
     * Without a custom name this gives the type's registry id, such as minecraft:ender_dragon,
     * where Minecraft gives the type's display name.
     */
    public Component m_5446_() { return customName != null ? customName : Component.m_237113_(String.valueOf(type)); }
    public void m_6593_(Component name) { customName = name; }
    public Component getCustomName() { return customName; }
    public void m_20340_(boolean visible) {}
    public boolean m_20067_() { return silent; }
    public void m_20225_(boolean silent) { this.silent = silent; }
    public void m_20242_(boolean noGravity) {}
    public CompoundTag getPersistentData() { return persistentData; }
    public void m_213846_(Component message) {}
    public void m_8119_() { f_19797_++; }

    /**
     * Writes only UUID, Pos, Motion and ForgeData, the vectors as X/Y/Z compounds where Minecraft
     * writes lists of doubles and many more fields.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128362_("UUID", uuid); tag.m_128365_("Pos", vector(position)); tag.m_128365_("Motion", vector(motion)); tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        uuid = tag.m_128342_("UUID"); position = vector(tag.m_128469_("Pos")); motion = vector(tag.m_128469_("Motion")); persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}
    private static CompoundTag vector(Vec3 v) { var tag = new CompoundTag(); tag.m_128347_("X", v.f_82479_); tag.m_128347_("Y", v.f_82480_); tag.m_128347_("Z", v.f_82481_); return tag; }
    private static Vec3 vector(CompoundTag tag) { return new Vec3(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z")); }
}

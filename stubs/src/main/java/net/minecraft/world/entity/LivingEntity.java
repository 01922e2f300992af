// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    public int deathTime, invulnerableTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes.values.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = m_21233_();
    }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21233_() { return (float) attributes.get(Attributes.f_22276_).getValue(); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public boolean m_6126_() { return false; }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        // A hit in the second half of the 20-tick invulnerability is refused outright, while
        // Minecraft still applies whatever exceeds the last hit's damage.
        if (m_6673_(source) || !m_6084_() || invulnerableTime > 10) return false;
        invulnerableTime = 20;
        m_21153_(health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }
    public void m_6667_(DamageSource source) {}
    protected void m_6153_() { if (++deathTime >= 20) { dropExperience(experienceReward()); remove(RemovalReason.KILLED); } }
    protected int experienceReward() { return 0; }
    protected void dropExperience(int amount) {
        var event = MinecraftForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, null, amount));
        if (!event.isCanceled() && event.getDroppedExperience() > 0) level.m_7967_(new ExperienceOrb(level, m_20182_(), event.getDroppedExperience()));
    }
    public void m_8107_() { m_146884_(m_20182_().m_82549_(getDeltaMovement())); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        BlockPos below = BlockPos.m_274446_(m_20182_()).m_7495_();
        if (m_20186_() == Math.floor(m_20186_()) && !level.m_8055_(below).m_60812_(level, below).m_83281_()) level.m_8055_(below).m_60734_().m_141947_(level, below, level.m_8055_(below), this);
        if (health <= 0) m_6153_();
        if (!isRemoved()) m_8107_();
    }
    /**
     * Writes only Health and a MaxHealth key, while Minecraft's LivingEntity saves much more and
     * keeps max health in its Attributes list.
     */
    @Override public void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); tag.m_128347_("MaxHealth", m_21233_()); }
    @Override public void m_7378_(CompoundTag tag) { attributes.get(Attributes.f_22276_).m_22100_(tag.m_128459_("MaxHealth")); health = (float) tag.m_128459_("Health"); }
}

// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.boss.enderdragon.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class EntityType<T extends Entity> {
    public static final EntityType<EnderDragon> ENDER_DRAGON = vanilla("ender_dragon", new Builder<>(EnderDragon::new).m_20699_(16, 8).m_20719_());
    public static final EntityType<EndCrystal> END_CRYSTAL = vanilla("end_crystal", new Builder<EndCrystal>(EndCrystal::new).m_20699_(2, 2));
    /**
     * With no factory, creating a player throws here; Minecraft's player type creates nothing and
     * returns null.
     */
    public static final EntityType<ServerPlayer> PLAYER = vanilla("player", new Builder<>((EntityFactory<ServerPlayer>) null));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", new Builder<ItemEntity>(ItemEntity::new).m_20699_(.25F, .25F));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = vanilla("experience_orb", new Builder<ExperienceOrb>(ExperienceOrb::new).m_20699_(.5F, .5F));
    static {
        ENDER_DRAGON.attributes = EnderDragon.m_31167_().m_22265_();
        PLAYER.attributes = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22265_();
    }
    private final EntityFactory<T> factory;
    public final float width, height; public final boolean fireImmune;
    public AttributeSupplier attributes;

    private EntityType(Builder<T> builder) { factory = builder.factory; width = builder.width; height = builder.height; fireImmune = builder.fireImmune; }
    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
    public T m_20615_(Level level) { return factory.create(this, level); }
    @Override public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory; private float width = .6F, height = 1.8F; private boolean fireImmune;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped here; Minecraft keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        /**
         * This and the next ignore their value and store nothing, unlike Minecraft.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(this); }
    }
}

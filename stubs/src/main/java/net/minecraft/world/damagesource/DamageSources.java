// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269047_() { return new DamageSource("hotFloor", null); }
    public DamageSource m_269264_() { return new DamageSource("generic", null); }
}

// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions("flame"), f_123755_ = new ParticleOptions("large_smoke"), f_123762_ = new ParticleOptions("smoke"),
            f_123809_ = new ParticleOptions("enchant"), f_123810_ = new ParticleOptions("end_rod");
}

// Stand-in for the game's particle types that the mod uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions() {};
    public static final ParticleOptions f_123755_ = new ParticleOptions() {};
    public static final ParticleOptions f_123762_ = new ParticleOptions() {};
    public static final ParticleOptions f_123777_ = new ParticleOptions() {};

    private ParticleTypes() {}
}

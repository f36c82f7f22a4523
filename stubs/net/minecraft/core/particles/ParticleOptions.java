// Stand-in for the game's particle type: only its identity counts here.
package net.minecraft.core.particles;

public interface ParticleOptions {
}

// Stand-in for the game's ParticleOptions: what a level is asked to spawn (particles do nothing here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}

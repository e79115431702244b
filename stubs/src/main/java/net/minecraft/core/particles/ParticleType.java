// Stand-in for the game's ParticleType (particles do nothing here).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}

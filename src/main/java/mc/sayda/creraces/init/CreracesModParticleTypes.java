/*
 * Registers four particle types without options in the creraces namespace through a
 * DeferredRegister. Each RegistryObject can be resolved only after that register has run its
 * registration.
 */
package mc.sayda.creraces.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreracesModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "creraces");
	/**
	 * The false passed to SimpleParticleType leaves these particles under the client's particle
	 * limits instead of exempting them.
	 */
	public static final RegistryObject<SimpleParticleType> DAY_FAIRY_PARTICLES = REGISTRY.register("day_fairy_particles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> NIGHT_FAIRY_PARTICLES = REGISTRY.register("night_fairy_particles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> POISON_EMITTER_VFX = REGISTRY.register("poison_emitter_vfx", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> RAT_VENOM_VFX = REGISTRY.register("rat_venom_vfx", () -> new SimpleParticleType(false));
}

/*
 * Casts the second Undead ability, which uses up the Life Drain marks that UndeadA1Procedure
 * leaves on enemies. After a sound, it scans enemies within eight blocks of (x, y, z). Each living
 * one carrying Life Drain gets particles and a sound, takes 2 damage credited to the caster, heals
 * the caster by 2 and loses the mark. The caster then gains a further 2 health whether or not
 * anything was hit, and the A2 cooldown starts. With three marked enemies the caster gains 3 × 2 +
 * 2 = 8 health.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class UndeadA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 0.9f);
			} else {
				_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 0.9f, false);
			}
		}
		{
			Vec3 _center = new Vec3(x, y, z);
			// Same 16-block cube as the first ability, centred on the given point. Sorting by
			// squared distance means nearer enemies are drained first.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream().sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
					// Consume Life Drain: damage the enemy and heal the caster
					if (entityiterator instanceof LivingEntity _livingEntity26
							&& _livingEntity26.m_21023_(CreracesModMobEffects.LIFE_DRAIN.get())) {
						// Particles are spawned only through a server level. The y value sits 0.2
						// above the entity's mid-height: y 64 with height 1.8 gives 64 + 0.9 + 0.2
						// = 65.1. The count of 25 and the 0.1 spreads and speed are passed
						// straight through.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123808_, entityiterator.m_20185_(), (entityiterator.m_20186_() + entityiterator.m_20206_() / 2 + 0.2),
									entityiterator.m_20189_(), 25, 0.1, 0.1, 0.1, 0.1);
						// A quieter sound (volume 0.2) plays once per drained enemy, at the
						// enemy's position rather than the caster's.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:engage")), SoundSource.PLAYERS, (float) 0.2, 1);
							} else {
								_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:engage")), SoundSource.PLAYERS, (float) 0.2, 1, false);
							}
						}
						// The caster is passed as the entity of the damage source, so the 2 damage
						// is credited to it.
						entityiterator.m_6469_(new DamageSource(
										world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_),
										entity),
								2);
						// Healing works by setting health to current + 2. The instanceof guard
						// skips a non-living caster, so the -1 fallback is never reached here.
						if (entity instanceof LivingEntity _entity)
							_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt0 ? _livEnt0.m_21223_() : -1) + 2));
						// Removing the mark means a repeat cast drains nothing from this enemy
						// until the first ability marks it again.
						if (entityiterator instanceof LivingEntity _entity19) {
							_entity19.m_21195_(CreracesModMobEffects.LIFE_DRAIN.get());
						}
					}
				}
			}
		}
		// This flat +2 applies even when no enemy carried Life Drain.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21223_() : -1) + 2));
		// Cooldown length is the caster's MAX_A2_CD attribute value, or 0.0 when the caster is not
		// living or lacks that attribute.
		SetA2CooldownProcedure
				.execute(entity,
						(entity instanceof LivingEntity _datEntL && _datEntL.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()) ? _datEntL.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_() : 0.0));
	}
}

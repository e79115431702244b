/*
 * Pushes the caster along a vector built from its m_146908_ and m_146909_ angles, then defers the
 * area work through CreracesMod.queueServerWork. That deferred work finds entities within 3 units
 * of the call position. For each one RaceTeamEnemyReturnProcedure accepts, it plays a sound,
 * pushes it twice as far horizontally, applies 4 damage credited to the caster and spawns
 * particles. The A1 cooldown is set at once, before the deferred work runs.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModAttributes;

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

public class OreadA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof Level _level9) {
			if (!_level9.m_5776_()) {
				_level9.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.knockback")),
						SoundSource.PLAYERS, 1, 0.8f);
			} else {
				_level9.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.knockback")),
						SoundSource.PLAYERS, 1, 0.8f, false);
			}
		}
		// Angles are in degrees. Example: with m_146908_ at 90 and m_146909_ at 0, the vector is
		// (sin 270°, sin 0°, cos 90°) = (-1, 0, 0); with both at 0 it is about (0, 0, 1).
		entity.m_20256_(new Vec3(Math.sin(Math.toRadians((entity.m_146908_()) + 180)),
				Math.sin(Math.toRadians(-(entity.m_146909_()))),
				Math.cos(Math.toRadians(entity.m_146908_()))));
		// The lambda captures x, y and z from the call, so the search centres where the ability
		// was triggered, not where the caster lands. The caster's angles, though, are read only
		// when the lambda runs.
		CreracesMod.queueServerWork(2, () -> {
			{
				final Vec3 _center = new Vec3(x, y, z);
				// The box spans 6 / 2 = 3 units each way from the centre. Results are sorted
				// nearest first, which fixes the order in which targets are handled. Whether the
				// caster itself is skipped depends on RaceTeamEnemyReturnProcedure.
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6 / 2d), e -> true)
						.stream().sorted(Comparator.comparingDouble(_t -> _t.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						if (world instanceof Level _level3) {
							if (!_level3.m_5776_()) {
								_level3.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.knockback")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level3.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.player.attack.knockback")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
						// The direction matches the caster's own push, with the horizontal parts
						// doubled and the vertical part unchanged.
						entityiterator.m_20256_(new Vec3(Math.sin(Math.toRadians(entity.m_146908_() + 180)) * 2,
								Math.sin(Math.toRadians(-(entity.m_146909_()))) * 1,
								Math.cos(Math.toRadians(entity.m_146908_())) * 2));
						entityiterator.m_6469_(
								new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
										.m_246971_(DamageTypes.f_268464_), entity),
								4);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123744_, entityiterator.m_20185_(),
									(entityiterator.m_20186_()), entityiterator.m_20189_(), 20, 1.8, 1.8, 1.8, 0.1);
					}
				}
			}
		});
		SetA1CooldownProcedure.execute(entity, entity instanceof LivingEntity _livingEntity19 && _livingEntity19.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A1_CD.get())
						? _livingEntity19.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
	}
}

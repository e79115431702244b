/*
 * Toggles a two-stage ability kept in RaceAbilityToggle. When both the toggle and
 * UltimateCooldown2 are 0, it plays a bell and applies the f_19597_ effect with 1000000 and 2 as
 * its duration and amplifier. It then starts the passive cooldown and sets the toggle to 1.
 * Otherwise it plays an explosion sound, removes that effect and spawns particles. It damages each
 * accepted entity within 4 units and calls m_20254_(5) on it, then clears the toggle,
 * PassiveStacks and PassiveCooldown and starts the A2 cooldown.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class OreadA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityToggle == 0
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CreracesModVariables.PlayerVariables())).UltimateCooldown2 == 0) {
			if (world instanceof Level _level6) {
				if (!_level6.m_5776_()) {
					_level6.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.PLAYERS, 1,
							1);
				} else {
					_level6.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")),
							SoundSource.PLAYERS, 1, 1, false);
				}
			}
			// The effect is added only when m_5776_ is false on the entity's own level.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1000000, 2, false, false));
			// An entity that is not a LivingEntity, or lacks MAX_PASSIVE_CD, gets a passive
			// cooldown of 0.
			SetPassiveCooldownProcedure.execute(entity, entity instanceof LivingEntity _livingEntity6 && _livingEntity6.m_21204_()
					.m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())
							? _livingEntity6.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_()
							: 0);
			{
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			// This branch also runs when the toggle is 0 but UltimateCooldown2 is nonzero, so a
			// release can happen without a prior activation.
			if (world instanceof Level _level7) {
				if (!_level7.m_5776_()) {
					_level7.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")), SoundSource.PLAYERS, 1,
							1);
				} else {
					_level7.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.explode")),
							SoundSource.PLAYERS, 1, 1, false);
				}
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19597_);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123744_, x, (y), z, 200, 1.8, 1.8, 1.8, 0.1);
			{
				final Vec3 _center = new Vec3(x, y, z);
				// The box half-size is 8 / 2 = 4 units around the call position, and the nearest
				// entities come first.
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8 / 2d), e -> true).stream()
						.sorted(Comparator.comparingDouble(_t -> _t.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						// Damage is 2 + AP × 0.02 + PassiveStacks × 0.01, read afresh per target
						// but unchanged within the loop. Example: AP 100 and PassiveStacks 50 give
						// 2 + 2 + 0.5 = 4.5. PassiveStacks must be read here, before the reset
						// below clears it.
						entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_)
								.m_246971_(DamageTypes.f_268468_), entity),
								(float) (2
										+ (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).AP) * 0.02)
										+ (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks) * 0.01)));
						entityiterator.m_20254_(5);
					}
				}
			}
			{
				// Each of the three resets syncs on its own, so the capability is synced three
				// times on release.
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveStacks = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Only the release path starts the A2 cooldown; activation starts the passive cooldown
			// instead.
			SetA2CooldownProcedure.execute(entity, entity instanceof LivingEntity _livingEntity47 && _livingEntity47.m_21204_()
					.m_22171_(CreracesModAttributes.MAX_A2_CD.get())
							? _livingEntity47.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
							: 0);
		}
	}
}

/*
 * Toggles a timed self-buff and, when it is switched off, passes part of it onto nearby enemies.
 * RaceAbilityToggle in the player-variables capability selects the branch. At 0 the caster gets
 * three 240-tick effects and the toggle becomes 1. Otherwise enemies within range receive two
 * effects sized from the caster's remaining time, the caster's three effects are removed, toggle
 * and PassiveCooldown return to 0, and the A1 cooldown is set. Each capability write is followed
 * by a syncPlayerVariables call.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RatkinA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// duration is fixed at 240 ticks and sets both the effect lengths and the value given to
		// MAX_PASSIVE_CD below.
		double duration = 0;
		duration = 240;
		// An entity without the capability reads a default PlayerVariables, and the ifPresent
		// writes below do nothing for it, so its toggle never changes between calls.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 0) {
			// While the ability is on, MAX_PASSIVE_CD receives 240 through m_22100_;
			// RatVenomStackProcedure passes this attribute's value to SetPassiveCooldownProcedure
			// when it raises venom.
			if ((entity instanceof LivingEntity _livingEntity25 && _livingEntity25.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))) {
				((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(duration);
			}
			// When the level check passes, the bell plays through m_5594_ with a null player,
			// otherwise through m_7785_ at the same point; the bass and slash sounds below follow
			// the same pattern.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.PLAYERS, 1,
							1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			// Amplifiers are 1, 1 and 2 with both trailing flags false; only the m_19613_ effect
			// is read back later, when its remaining time sets the enemies' duration.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, (int) duration, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, (int) duration, 1, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, (int) duration, 2, false, false));
			{
				// The toggle is set to 1 after the effects are added, so the next call takes the
				// release branch even if those effects have already run out.
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.PLAYERS, 1,
							1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			{
				final Vec3 _center = new Vec3(x, y, z);
				// Candidates come from a box grown by 4 around the given point, sorted nearest
				// first by squared distance; the e -> true filter keeps every entity, so
				// RaceTeamEnemyReturnProcedure alone decides who is hit.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (mc.sayda.creraces.procedures.RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:slash")), SoundSource.NEUTRAL, 1, (float) 0.4);
							} else {
								_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:slash")), SoundSource.NEUTRAL, 1, (float) 0.4, false);
							}
						}
						// enemies get half of the remaining duration of the caster's effect
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
									((entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_(MobEffects.f_19613_))
											? _livEnt4.m_21124_(MobEffects.f_19613_).m_19557_()
											: 0) / 2,
									2, true, true));
						// The second effect uses the same halved time: a remaining 181 ticks gives
						// 90 by integer division, and a caster without m_19613_ gives 0.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_,
									((entity instanceof LivingEntity _livEnt9 && _livEnt9.m_21023_(MobEffects.f_19613_))
											? _livEnt9.m_21124_(MobEffects.f_19613_).m_19557_()
											: 0) / 2,
									2, true, true));
					}
				}
			}
			// Removal comes after the loop because both enemy durations are read from the caster's
			// m_19613_ effect; removing it first would give every enemy 0 ticks.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19596_);
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19598_);
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19613_);
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// PassiveCooldown is cleared on release, which meets RatVenomStackProcedure's 0.0
				// requirement, so venom can stack again right away.
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The A1 cooldown is set only on release, using the MAX_A1_CD attribute value or 0
			// when the caster lacks it; switching the ability on sets no cooldown.
			SetA1CooldownProcedure.execute(entity,
					(entity instanceof LivingEntity _livingEntity18 && _livingEntity18.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
							? _livingEntity18.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
							: 0));
		}
	}
}

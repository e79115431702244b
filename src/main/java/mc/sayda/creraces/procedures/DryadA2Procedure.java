/*
 * Toggles a two-state ability stored in the entity's player variables. When RaceAbilityToggle and
 * UltimateCooldown2 are both 0, it plays a bell sound, applies THORNS (amplifier 2), ROOTED
 * (amplifier 0) and the f_19606_ effect (amplifier 1), and sets the toggle to 2. When the toggle
 * is non-zero, it plays a bass sound, removes those three effects, resets the toggle to 0 and
 * starts the A2 cooldown through SetA2CooldownProcedure. With the toggle at 0 and the cooldown
 * non-zero, the call does nothing.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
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
import net.minecraftforge.registries.ForgeRegistries;

public class DryadA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// 2 marks the ability as active. Because the off branch only tests for non-zero, any other
		// non-zero toggle value also turns the ability off here.
		double toggleValue = 0;
		// Activation needs RaceAbilityToggle at 0 and UltimateCooldown2 at 0. The removing branch
		// runs only while RaceAbilityToggle is non-zero. Without the capability, the defaults of a fresh
		// PlayerVariables are read.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).RaceAbilityToggle == 0 && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).UltimateCooldown2 == 0)) {
			{
				// The sound plays only when world is a Level. The m_5776_ result chooses between
				// the block-position call and the call at the exact x, y, z.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
			// The duration of 1000000 ticks keeps the effects on until the other branch removes
			// them. The two false flags are passed for every effect.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.THORNS.get(), 1000000, 2, (false), (false)));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.ROOTED.get(), 1000000, 0, (false), (false)));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1000000, 1, (false), (false)));
			toggleValue = 2;
			{
				double _setval=toggleValue;
				// The write uses ifPresent, so an entity without the capability stores nothing.
				// syncPlayerVariables runs after the field is set, so the new value is what gets
				// synced.
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {capability.RaceAbilityToggle = _setval;capability.syncPlayerVariables(entity);});
			}
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).RaceAbilityToggle != 0) {
			{
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
			}
			// Unlike the adding branch, removal has no m_5776_ check. Each effect is removed
			// whenever the entity is a LivingEntity.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.THORNS.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.ROOTED.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19606_);
			toggleValue = 0;
			{
				double _setval=toggleValue;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {capability.RaceAbilityToggle = _setval;capability.syncPlayerVariables(entity);});
			}
			// The cooldown length is the MAX_A2_CD attribute value when a LivingEntity has that
			// attribute, and 0 otherwise. For example, an attribute value of 600 calls
			// SetA2CooldownProcedure.execute(entity, 600).
			SetA2CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()) : false)
					? (entity instanceof LivingEntity _livEnt ? _livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_() : 0.0)
					: 0);
		}
	}
}

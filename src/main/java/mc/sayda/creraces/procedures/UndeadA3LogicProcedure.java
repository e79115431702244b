/*
 * Applies one of four buffs from the caster to a target, chosen by the caster's RaceAbilityKeep
 * value. Values 0, 1 and 2 each have a branch, and any other value falls to the last one. Each
 * buff lasts 160 ticks plus 0.6 per AP point, truncated to int. If the caster already has the same
 * effect, the target's copy is raised one level above what the target has; otherwise it starts at
 * level 0. Every branch ends by showing the caster a message naming the spell, and nothing happens
 * if either entity is null.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class UndeadA3LogicProcedure {
	public static void execute(Entity entity, Entity target) {
		if (entity == null || target == null)
			return;
		// The capability is read again for each comparison. When it is absent, a fresh default
		// PlayerVariables is used, so its default RaceAbilityKeep picks the branch.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 0) {
			// Stacking depends on the caster, not the target, having the effect. The new amplifier
			// is the target's current amplifier + 1, or 0 + 1 = 1 when the target lacks it;
			// current 2 gives 3.
			if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21023_(MobEffects.f_19600_)) {
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_,
							(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6),
							((target instanceof LivingEntity _livingEntity3 && _livingEntity3.m_21023_(MobEffects.f_19600_)) ? _livingEntity3.m_21124_(MobEffects.f_19600_).m_19564_() : 0) + 1,
							true, true));
			} else if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_,
						(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0, true, true));
			// Passing true sends the text to the action bar instead of chat. The section-sign
			// codes colour the spell name.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Spell: \u00A7cStrength \u00A7fcasted!"), true);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 1) {
			// Same stacking rule as the Strength branch, applied to the Resistance effect.
			if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21023_(MobEffects.f_19606_)) {
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_,
							(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6),
							((target instanceof LivingEntity _livingEntity17 && _livingEntity17.m_21023_(MobEffects.f_19606_)) ? _livingEntity17.m_21124_(MobEffects.f_19606_).m_19564_() :
									0) + 1,
							true, true));
			} else if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_,
						(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0, true, true));
			// Only this branch adds a second effect with a fixed 240 ticks at level 0. It is given
			// whether or not the Resistance buff stacked.
			if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 240, 0, true, true));
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Spell: \u00A7aResistance \u00A7fcasted!"), true);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 2) {
			// Mobility stacks the same way: the caster must already have the effect, and the
			// target's level goes to its current one + 1.
			if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21023_(MobEffects.f_19596_)) {
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_,
							(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6),
							((target instanceof LivingEntity _livingEntity31 && _livingEntity31.m_21023_(MobEffects.f_19596_)) ? _livingEntity31.m_21124_(MobEffects.f_19596_).m_19564_() :
									0) + 1,
							true, true));
			} else {
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_,
							(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0, true, true));
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Spell: \u00A7bMobility \u00A7fcasted!"), true);
		} else {
			// Sustain handles every RaceAbilityKeep other than 0, 1 or 2, negative values
			// included.
			if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21023_(MobEffects.f_19617_)) {
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_,
							(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6),
							((target instanceof LivingEntity _livingEntity45 && _livingEntity45.m_21023_(MobEffects.f_19617_)) ? _livingEntity45.m_21124_(MobEffects.f_19617_).m_19564_() :
									0) + 1,
							true, true));
				// This one-tick effect's amplifier is read from the target after the call above.
				// It therefore shows whatever that call left in place, not the value computed for
				// it.
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 1,
							(target instanceof LivingEntity _livingEntity51 && _livingEntity51.m_21023_(MobEffects.f_19617_)) ? _livingEntity51.m_21124_(MobEffects.f_19617_).m_19564_() :
									0,
							true, true));
			} else {
				// When the caster lacks the effect, the target gets level 0 of both the buff and
				// the one-tick effect.
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_,
							(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0, true, true));
				if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 1, 0, true, true));
			}
			// The message is sent only for a Player caster on the server side, after the target's
			// effects are applied.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Spell: \u00A7eSustain \u00A7fcasted!"), true);
		}
	}
}

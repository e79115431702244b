/*
 * Runs per call for any entity whose IsRace floors to 3, so 3.0 through 3.4 all enter. It applies
 * heat effects and damage at high Rage and drains Rage under subrace-specific conditions. While
 * RaceAbilityToggle is 1 it spends Rage, handing off to DragonFormDisableProcedure when Rage drops
 * below 1. When PassiveStacks is 1 it adds Rage and resets the passive cooldown. Every Rage change
 * reads the value, writes it only if the capability exists, and syncs it; later steps re-read
 * Rage, so they see changes made earlier in the same call.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class IfDragonbornProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 3) {
			// The cold_sweat command is sent only when COLDSWEAT is enabled and the level is a
			// ServerLevel.
			if (CreracesCommonConfiguration.COLDSWEAT.get()) {
				if (world instanceof ServerLevel _level) {
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("effect give " + entity.m_20149_() + " cold_sweat:insulated 1000000 9 true"));
				}
			}
			// The 180 tier is tested first, so 185 gets the stronger branch and 170 the weaker
			// one; both stay idle while OVERHEATING is active.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage >= 180) {
				if (!(entity instanceof LivingEntity _existEnt && _existEnt.m_21023_(CreracesModMobEffects.OVERHEATING.get()))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 1, (false), (false)));
					// Deals 1 damage using the creraces:overheating damage type looked up from the
					// level's registry; the 10-tick OVERHEATING that follows blocks another hit
					// until it ends.
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse("creraces:overheating")))), 1);
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.OVERHEATING.get(), 10, 0, (true), (true)));
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage >= 160) {
				if (!(entity instanceof LivingEntity _existEnt && _existEnt.m_21023_(CreracesModMobEffects.OVERHEATING.get()))) {
					// From 160 up to below 180 there is no damage, only a weaker f_19600_ and a
					// 20-tick OVERHEATING.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 0, (false), (false)));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.OVERHEATING.get(), 20, 0, (true), (true)));
				}
			}
			// Drains 0.2 Rage when subrace 3.1 or 3.4 lacks WATER_RESISTANCE and m_20071_ is true,
			// or when subrace 3.2 lacks f_19607_ and m_20094_ is above 0.
			if ((!(entity instanceof LivingEntity _existEnt && _existEnt.m_21023_(CreracesModMobEffects.WATER_RESISTANCE.get()))
					&& (entity.m_20071_() && ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.1
							|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.4))
					|| (!(entity instanceof LivingEntity _existEnt && _existEnt.m_21023_(MobEffects.f_19607_)) && (entity.m_20094_() > 0 && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.2)))) {
				{
					// The new value is computed before the lambda, which can only capture
					// effectively final locals; the write and sync happen only if the capability
					// is present.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage - 0.2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Rage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// With the ability toggled on and any Rage left, each call spends 0.2 Rage and keeps
			// DRAGONBORN_AURA at amplifier 5.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage > 0) {
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage - 0.2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Rage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.DRAGONBORN_AURA.get(), 1000000, 5, (false), (false)));
			}
			// Uses the already lowered Rage: starting at 1.0, the step above leaves 0.8, so this
			// same call disables the form.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage < 1) {
				DragonFormDisableProcedure.execute(world, x, y, z, entity);
			}
			// A PassiveStacks of 1 restores 0.4 Rage and gives DRAGONBORN_AURA at amplifier 4;
			// PassiveStacks itself is not changed here.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks == 1) {
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage + 0.4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Rage = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.DRAGONBORN_AURA.get(), 1000000, 4, (false), (false)));
				// The cooldown passed is the entity's MAX_PASSIVE_CD attribute value, or 0 when it
				// is not a LivingEntity or lacks that attribute.
				SetPassiveCooldownProcedure.execute(entity,
						(entity instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()) ? _livEnt.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_() : 0) : 0));
			}
			// Subrace effects are exclusive and need an exact match: 3.1 keeps a long-lasting
			// f_19607_ and calls m_20095_, 3.2 calls m_146917_ with 0, 3.3 and 3.4 remove their
			// listed effects, and 3.0 gets none of these.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.1) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000000, 0, (false), (false)));
				entity.m_20095_();
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.2) {
				entity.m_146917_(0);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.3) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(CreracesModMobEffects.DIZZINESS.get());
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19614_);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.4) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(CreracesModMobEffects.STATIC.get());
			}
		}
	}
}

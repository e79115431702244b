/*
 * Applies the naiad race's rules when the stored IsRace equals 9.2 as a double. It runs
 * compatibility commands per config toggle and keeps a long-lasting effect in place. It grants
 * short effects and turns off gravity based on water checks. It imposes heavy debuffs whenever the
 * CALL_NAIAD effect is absent, so the race stays weakened until that effect is active.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class IfNaiadProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The == 9.2 test matches only a stored double with exactly the same value as the literal
		// 9.2.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 9.2) {
			if (CreracesCommonConfiguration.COLDSWEAT.get()) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level,
							4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"effect give " + entity.m_20149_() + " cold_sweat:ice_resistance 1000000 9 true");
			}
			if (CreracesCommonConfiguration.VAMPIRISM.get()) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level,
							4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "effect clear " + entity.m_20149_() + " werewolves:lupus_sanguinem");
				// Two separate commands each clear one effect.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level,
							4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "effect clear " + entity.m_20149_() + " vampirism:sanguinare");
			}
			// This effect is added only when missing, so the 1000000-tick effect is not restarted
			// on each call.
			if (!(entity instanceof LivingEntity _livingEntity10 && _livingEntity10.m_21023_(MobEffects.f_19595_))) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 1000000, 0, false, false));
			}
			// This is a 2-tick effect, so it lasts only while execute keeps running with this
			// water check true.
			if (entity.m_20071_()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2, 0, false, false));
			}
			// In water, air is held at 300 and gravity is off. Leaving water restores gravity and
			// leaves air unchanged here.
			if (entity.m_20072_()) {
				entity.m_20242_((true));
				entity.m_20301_((int) (300));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 2, 0, false, false));
			} else if (!entity.m_20072_()) {
				entity.m_20242_((false));
			}
			// Debuffs while the naiad call effect is not active
			if (!(entity instanceof LivingEntity _livingEntity18 && _livingEntity18.m_21023_(CreracesModMobEffects.CALL_NAIAD.get()))) {
				// Each debuff lasts 100 ticks and uses the three-argument constructor, so
				// particles and icon keep their defaults. Amplifier 254 puts the second debuff at
				// level 255.
				if (!world.m_5776_()) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 254));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
				}
			}
		}
	}
}

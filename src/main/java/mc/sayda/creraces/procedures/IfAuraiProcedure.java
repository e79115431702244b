/*
 * Applies per-call status effects to an entity whose IsRace is 9.4, chosen by the value of
 * m_20186_. Console commands run first when COLDSWEAT or VAMPIRISM is enabled in the common
 * configuration. Then come a long-lasting effect, a band effect for that value, and finally an
 * extra penalty block that CALL_AURAI suppresses. Most band effects last 100 ticks, so they
 * persist only while the procedure keeps being called.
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

public class IfAuraiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// This is an exact double comparison, so only 9.4 itself matches and other members of the
		// 9 family do not.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.4) {
			if (CreracesCommonConfiguration.COLDSWEAT.get()) {
				if (world instanceof ServerLevel _level) {
					// Runs as a server command source at permission level 4, positioned at x, y,
					// z, and names the entity by its m_20149_ string; it is skipped on any level
					// that is not a ServerLevel.
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("effect give " + entity.m_20149_() + " cold_sweat:ice_resistance 1000000 2 true"));
				}
			}
			if (CreracesCommonConfiguration.VAMPIRISM.get()) {
				if (world instanceof ServerLevel _level) {
					// Clears both effect ids from other mods, sending each command separately.
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("effect clear " + entity.m_20149_() + " werewolves:lupus_sanguinem"));
				}
				if (world instanceof ServerLevel _level) {
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							("effect clear " + entity.m_20149_() + " vampirism:sanguinare"));
				}
			}
			// Added only when absent, so a running 1000000-tick instance is not replaced on every
			// call.
			if ((!(entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21023_(MobEffects.f_19595_)) && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()))
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 1000000, 0, (false), (false)));
			// Bands are tested from lowest upward: below 0, then under 63, then under 120, else
			// 120 and above. For example, 70 skips the first two and gets only f_19613_ at
			// amplifier 0.
			if (entity.m_20186_() < 0) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 254, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, (false), (false)));
			} else if (entity.m_20186_() < 63) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1, (false), (false)));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, (false), (false)));
			} else if (entity.m_20186_() < 120) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, (false), (false)));
			} else {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_AURAI.get(), 30010, 0, (false), (false)));
			}
			// Entering the 120-and-above band grants CALL_AURAI for 30010 ticks, so after moving
			// back below 120 this block stays off until that effect expires. While active, it adds
			// f_19613_ again at amplifier 254 alongside two more effects.
			if (!(entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21023_(CreracesModMobEffects.CALL_AURAI.get()))) {
				if (entity.m_20186_() < 120 && !world.m_5776_()) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 100, 9));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 254, (false), (false)));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, (false), (false)));
				}
			}
		}
	}
}

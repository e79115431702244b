/*
 * Runs on every hurt event and lets an IsRace 20 attacker rob its victim.
 * RaceTeamEnemyReturnProcedure must return true for the attacker and victim. If the attacker's
 * RaceAbilityToggle is 1, one of six random effects lands on the victim, the ability cooldown
 * starts and the toggle goes back to 0, so one activation is used up by a single hit. Whether or
 * not the toggle was on, each such hit also has a 70% chance to move one coin from victim to
 * attacker, with messages to whichever of them are players.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GoblinSnatchEffectProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// Damage with no attacking entity, such as a fall, gives a null source entity, and execute
		// then returns at once.
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double RNG = 0;
		double StolenEffectInt = 0;
		double StolenEffectPermLevel = 0;
		double StolenItemInt = 0;
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CreracesModVariables.PlayerVariables())).IsRace == 20) {
			// Nothing else happens, not even the coin roll, unless this check passes for the
			// attacker and victim.
			if (RaceTeamEnemyReturnProcedure.execute(sourceentity, entity)) {
				if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityToggle == 1) {
					// Rounding random×6 gives 0 to 6, with the two ends half as likely: 0 and 6
					// are each about 1/12, and 1 to 5 are each 1/6. Both 0 and 6 reach the final
					// else, so each of the six effects ends up at 1/6.
					StolenEffectInt = (double) Math.round(Math.random() * 6);
					// Rounding random×2 gives amplifier 0 with chance 1/4, 1 with chance 1/2, and
					// 2 with chance 1/4.
					StolenEffectPermLevel = (double) Math.round(Math.random() * 2);
					if (StolenEffectInt == 1) {
						if (entity instanceof LivingEntity _entity) {
							// The duration in ticks is 120 plus 40% of the attacker's AD,
							// truncated to an int. AD 25 gives 130 ticks, and AD 0 gives 120.
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
										(int) (120 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).AD * 0.40),
										(int) StolenEffectPermLevel));
						}
					} else if (StolenEffectInt == 2) {
						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_,
										(int) (120 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).AD * 0.40),
										(int) StolenEffectPermLevel));
						}
					} else if (StolenEffectInt == 3) {
						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_,
										(int) (120 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).AD * 0.40),
										(int) StolenEffectPermLevel));
						}
					} else if (StolenEffectInt == 4) {
						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_,
										(int) (120 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).AD * 0.40),
										(int) StolenEffectPermLevel));
						}
					} else if (StolenEffectInt == 5) {
						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_,
										(int) (120 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).AD * 0.40),
										(int) StolenEffectPermLevel));
						}
					} else {
						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_,
										(int) (120 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).AD * 0.40),
										(int) StolenEffectPermLevel));
						}
					}
					// The cooldown is set to the attacker's MAX_A1_CD attribute value. It is 0
					// when the attacker has no such attribute or is not a living entity.
					SetA1CooldownProcedure.execute(sourceentity, (sourceentity instanceof LivingEntity _livEnt1
									&& _livEnt1.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
											? sourceentity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_() : 0
											: 0));
					{
						// Clearing the toggle here means later hits apply no effect until the
						// ability is switched on again.
						double _setval = 0;
						sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.RaceAbilityToggle = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
				}
				// This roll runs on every hit that passes the team check, whether the toggle was
				// on or not. A value below 0.7 means a 70% chance.
				RNG = Math.random();
				// The victim needs at least 1 coin, so taking one cannot push its balance below 0.
				if (RNG < 0.7 && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CreracesModVariables.PlayerVariables())).Coins >= 1) {
					{
						// The attacker is credited before the victim is debited. Each side is
						// written only if it has the capability.
						double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).Coins + 1;
						sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Coins = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
					}
					{
						double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).Coins - 1;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Coins = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Both messages appear in the action bar and use display names.
					if (sourceentity instanceof Player _player) {
						if (!_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Stole 1 Coin from " + entity.m_5446_().getString()), true);
					}
					if (entity instanceof Player _player) {
						if (!_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(sourceentity.m_5446_().getString() + " stole 1 Coin from you!"), true);
					}
				}
			}
		}
	}
}

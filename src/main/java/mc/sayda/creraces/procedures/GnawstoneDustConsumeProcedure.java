/*
 * Handles eating a gnawstone dust item. Every living eater gets two brief effects. Race 13 gets a
 * long frenzy effect, a dose counter kept in RaceAbilityKeep, an advancement at 100 doses and buff
 * tiers that shrink as the counter grows, and its withdrawal effect is then removed after a delay.
 * Any other race gets a warning and two other effects. Finally one dust item is taken from a
 * player's inventory, and GnawstoneWithdrawalEndProcedure later counts the same counter down.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class GnawstoneDustConsumeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			// Durations are in ticks; these two run 5 and 10 ticks, and every effect in this file
			// is applied only on the server.
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 2, false, false));
		}
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, false, true));
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				// Frenzy lasts 30000 ticks; while it is active, GnawstoneWithdrawalEndProcedure
				// leaves the counter untouched.
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.GNAWSTONE_FRENZY.get(), 30000, 0, true, true));
			}
			{
				// Every race 13 dose adds one, and all checks below read the new value, so the
				// first dose (0 to 1) lands in the strongest tier.
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep + 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityKeep = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// At 100 or more, every remaining criterion of creraces:ratkin_goal is awarded,
			// completing it. An already completed advancement is skipped, and only a ServerPlayer
			// qualifies.
			if (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep) >= 100) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:ratkin_goal"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String _criterion : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, _criterion);
					}
				}
			}
			// the more dust consumed so far, the weaker the buffs
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 100) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					// Above 100 only one effect remains, at 150 ticks and amplifier 0.
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 150, 0, false, false));
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 75) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					// Above 75 up to 100, two effects of 150 ticks at amplifier 0 apply. A counter
					// of exactly 100 lands here while also earning the advancement above.
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 150, 0, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 150, 0, false, false));
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 50) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					// Above 50 up to 75, the three effects run for half the time of the next tier
					// down: 300 and 150 ticks.
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 1, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 150, 0, false, false));
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 10) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					// Above 10 up to 50, the three effects run for 600, 600 and 300 ticks.
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 1, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 0, false, false));
				}
			} else {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 1, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					// From 1 to 10 doses, the second and third effects are one amplifier step
					// stronger than in the tier above.
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 2, false, false));
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, false, false));
				}
			}
			// After the delay of 2 handed to queueServerWork, any withdrawal effect is removed
			// from the eater, so a dose ends withdrawal.
			CreracesMod.queueServerWork(2, () -> {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(CreracesModMobEffects.GNAWSTONE_WITHDRAWAL.get());
			});
		} else {
			// Any other race gets a warning on the action bar and two effects of 100 ticks with
			// default ambient and visibility flags.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Why would anyone sane consume this?"), true);
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 0));
			}
		}
		if (entity instanceof Player _player) {
			// remove one dust item from the inventory
			ItemStack _setstack = new ItemStack(CreracesModItems.GNAWSTONE_DUST.get());
			// The predicate compares only the item, so any dust stack matches regardless of its
			// data, and at most one item is removed.
			_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
		}
	}
}

/*
 * Runs the mermaid race's per-call rules for an entity whose IsRace is 6. It issues compatibility
 * commands when config toggles allow and keeps some effects applied. It uses PassiveStacks as a
 * water reserve: being in water refills it to 10 and restarts the passive cooldown, while being
 * dry and unprotected drains one stack per elapsed cooldown down to -1, after which damage starts.
 * The air supply is then set from the stack count, so air reflects the reserve.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class IfMermaidProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 6) {
			if (CreracesCommonConfiguration.VAMPIRISM.get()) {
				// Commands run on the server's dispatcher with permission level 4 at the given
				// position, targeting the entity by its UUID string. They run only when the world
				// is a ServerLevel.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level,
							4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "effect clear " + entity.m_20149_() + " werewolves:lupus_sanguinem");
			}
			if (CreracesCommonConfiguration.COLDSWEAT.get()) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level,
							4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"effect give " + entity.m_20149_() + " cold_sweat:ice_resistance 1000000 9 true");
			}
			// This effect is removed on every call, so it cannot persist on a mermaid.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19614_);
			// In water, a 2-tick effect is refreshed, stacks reset to the full 10, and gravity is
			// turned off. Out of water, gravity is turned back on.
			if (entity.m_20072_()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 2, 1, false, false));
				// Refill stacks while wet
				{
					double _setval = (double) 10;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveStacks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Passes the MAX_PASSIVE_CD attribute value to SetPassiveCooldownProcedure, or 0
				// when the entity is not living or lacks that attribute. The drain step below
				// passes the same value.
				SetPassiveCooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21204_()
						.m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()) ? _livEnt1
								.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_() : 0);
				entity.m_20242_((true));
			} else if (!entity.m_20072_()) {
				entity.m_20242_((false));
			}
			// This 1000000-tick effect is reapplied on every call, wet or dry.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 1000000, 0, false, false));
			// Out of water without protection: stacks drain over time
			if (!(entity.m_20071_())
					&& (((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_)).m_41720_() != CreracesModItems.SPECIAL_RACE_ARMOR_BOOTS
							.get())
					&& !((entity instanceof LivingEntity _livEnt13 && _livEnt13.m_21023_(MobEffects.f_19608_))
							|| (entity instanceof LivingEntity _livEnt15 && _livEnt15.m_21023_(CreracesModMobEffects.WATER_RESISTANCE.get())))) {
				// Draining happens only on the server and only once PassiveCooldown is 0 or below.
				// The cooldown is set again after each drain, so stacks drop by one per countdown
				// rather than per call.
				if (!world.m_5776_()
						&& (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) <= (0))) {
					// Stacks stop at -1: 0 becomes -1, and -1 is not decremented further. Together
					// with the refill in water, this drain keeps stacks between -1 and 10.
					if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) > (-1))) {
						{
							double _setval = (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) - (1));
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
					SetPassiveCooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_()
							.m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()) ? _livEnt2
									.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_() : 0);
				}
				// At -1, on the server, an entity that lacks the effect given next receives it for
				// 30 ticks and takes 2 damage. That effect acts as a timer, so damage repeats only
				// after it wears off, about every 30 ticks. An entity already holding the effect
				// from another source takes no damage.
				if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) <= (-1))) {
					if (!world.m_5776_()
							&& !(entity instanceof LivingEntity _livEnt20 && _livEnt20.m_21023_(MobEffects.f_19613_))) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 30, 1, false, false));
						// The damage source is built from the level's damage-type registry entry
						// for the chosen vanilla damage type.
						DamageSource _damagesource = new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268752_));
						entity.m_6469_(_damagesource, (float) 2);
					}
				}
			}
			// Air supply follows the remaining stacks
			if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (10))) {
				// Air equals stacks times 30: 7 stacks give 210 and 10 give 300. Stacks are
				// doubles compared exactly, so a non-whole value matches no branch and leaves air
				// unchanged.
				entity.m_20301_((int) (300));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (9))) {
				entity.m_20301_((int) (270));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (8))) {
				entity.m_20301_((int) (240));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (7))) {
				entity.m_20301_((int) (210));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (6))) {
				entity.m_20301_((int) (180));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (5))) {
				entity.m_20301_((int) (150));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (4))) {
				entity.m_20301_((int) (120));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (3))) {
				entity.m_20301_((int) (90));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (2))) {
				entity.m_20301_((int) (60));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (1))) {
				entity.m_20301_((int) (30));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (0))) {
				entity.m_20301_((int) (0));
			} else if ((((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) == (-1))) {
				// -1 also maps to 0, so once the reserve runs out, air stays empty while the
				// damage above applies.
				entity.m_20301_((int) (0));
			}
		}
	}
}

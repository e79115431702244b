/*
 * Advances per-player timers and resource bars once per tick, using the fields of the
 * player-variables capability. Passive cooldown counts up or down depending on race, toggle and
 * stack count. Both ultimate cooldowns count down. Mana or Energy regenerate, and Rage or Grit
 * decay, depending on ResourceBar. Each read goes through orElseGet with a fresh PlayerVariables,
 * so an entity without the capability reads defaults while its writes are skipped. Each write is
 * followed at once by syncPlayerVariables. PassiveCooldown is settled first, so the Rage and Grit
 * checks later in the same call see this tick's value.
 */
package mc.sayda.creraces.procedures;

import javax.annotation.Nullable;

import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.configuration.RatkinCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UltimateTimerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player tick events fire in both START and END phases, so filtering to END keeps every
		// timer at one step per tick instead of two.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Public entry for callers that have no event; it passes a null event to the same worker as
	 * the tick handler.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * The event argument is never read here; only the entity drives the logic, and a null entity
	 * leaves everything unchanged.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Passive cooldown: kitsune and active ratkin count up to their configured limit, everyone else counts down
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 17
				&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) < 9) {
			// Counts up by 1 per tick until it reaches the KITSUNEPASSIVE config value; with a
			// limit of 100, a value starting at 0 reaches it after 100 ticks. Once PassiveStacks
			// reaches 9, race 17 fails this branch and falls through to the count-down branch.
			if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) >= (KitsuneCommonConfiguration.KITSUNEPASSIVE
							.get()))) {
				// The new value is held in a final local because the ifPresent lambda can only
				// capture effectively final variables.
				final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
						null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) + 1;
				// ifPresent writes only when the capability exists, so the orElseGet default read
				// above is never written back.
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.PassiveCooldown = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		} else if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 18
				&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle) == 1) {
			// Race 18 with RaceAbilityToggle set to 1 counts up by 1 per tick toward the RATKINA1
			// config value instead of down.
			if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) >= (RatkinCommonConfiguration.RATKINA1
							.get()))) {
				final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
						null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) + 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.PassiveCooldown = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		} else {
			// For every other case the cooldown drops by 1 per tick while above 0, so a value of 5
			// reaches 0 after 5 ticks.
			if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) <= 0)) {
				final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) - 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.PassiveCooldown = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
		// The clamp catches values the step above pushed past zero, such as 0.5 becoming -0.5, and
		// resets them to 0 in the same tick.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) < 0) {
			final double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PassiveCooldown = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The first ultimate cooldown falls by 1 per tick regardless of race or resource bar.
		if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown) <= 0)) {
			final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown) - 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.UltimateCooldown = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// As with the passive cooldown, a fractional remainder such as 0.3 becoming -0.7 is reset
		// to 0 here.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown) < 0) {
			final double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.UltimateCooldown = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The second ultimate cooldown runs independently of the first, with the same 1-per-tick
		// step.
		if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2) <= 0)) {
			final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2) - 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.UltimateCooldown2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Clamps the second ultimate cooldown to 0 in the same way.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2) < 0) {
			final double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.UltimateCooldown2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Mana regenerates up to the max race mana attribute plus three per ability point
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar) == 1) {
			// The cap is the MAX_RACE_MANA value, or 0 when the entity is not living or the
			// attribute check fails, plus AP times 3. An attribute of 100 and 5 AP give a cap of
			// 115, which fills 1 point per tick.
			if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana) >= ((entity instanceof LivingEntity
							_livEnt
							&& _livEnt.m_21204_()
									.m_22171_(CreracesModAttributes.MAX_RACE_MANA.get()))
									? _livEnt.m_21051_(CreracesModAttributes.MAX_RACE_MANA.get()).m_22135_()
									: 0)
									+ (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
											null).orElseGet(CreracesModVariables.PlayerVariables::new))
											.AP)
											* 3))) {
				final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana) + 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// This clamp runs for every resource bar, so Mana cannot stay negative even when the mana
		// bar is not active.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana) < 0) {
			final double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Mana = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Rage decays while the passive is off cooldown
		if ((Math.floor(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace))) != 3) {
			// For races other than 3 on resource bar 2, Rage drops 0.3 per tick, only while
			// PassiveCooldown is exactly 0. There is no clamp, so 0.2 becomes -0.1, and the <=0
			// test then stops further decay.
			if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar) == 2) {
				if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Rage) <= 0)
						&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) == 0) {
					final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).Rage) - 0.3;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.Rage = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			}
		} else {
			// This re-check always holds here, because this branch is only reached when the
			// floored race equals 3.
			if (Math.floor(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace)) == 3) {
				if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar) == 2) {
					// Race 3 loses Rage only while RaceAbilityToggle is 0, and at 0.4 per tick
					// instead of 0.3; 10 Rage drains in 25 ticks.
					if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle) == 0) {
						if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).Rage) <= 0)
								&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) == 0) {
							final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
									null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage) - 0.4;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.ifPresent(capability -> {
										capability.Rage = _setval;
										capability.syncPlayerVariables(entity);
									});
						}
					}
				}
			}
		}
		// Grit decays; race 1 loses it faster and regardless of the passive cooldown
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar) == 4) {
			// The IsRace check compares the raw value, not a floored one as in the Rage section.
			if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 1) {
				// At 0.5 per tick, 10 Grit runs out in 20 ticks; like Rage, it may stop slightly
				// below zero.
				if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Grit) <= 0)) {
					final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).Grit) - 0.5;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Grit = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				// Other races lose 0.4 per tick, only while PassiveCooldown is at or below 0, so
				// 10 Grit takes 25 ticks.
				if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Grit) <= 0)
						&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown) <= 0) {
					final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).Grit) - 0.4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Grit = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
		// Energy regenerates up to 200
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar) == 3) {
			// Energy gains 0.4 per tick while below 200, so filling from 0 takes 500 ticks; there
			// is no separate clamp for it.
			if (!(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).Energy) >= 200)) {
				final double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Energy) + 0.4;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Energy = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}

/*
 * On every living-entity death, gives race-based kill rewards to the entity taken from the damage
 * source, through the player-variables capability. Race 13 gains 20 Energy, capped at 200, and has
 * its ultimate cooldown cleared when the victim carries RATVENOM at amplifier 4 or more. Race 4
 * has its ultimate cooldown cleared on any kill. Race 1 gains souls (PassiveStacks) and sees the
 * new total in an action-bar message. When the killer is not race 1 but is a tamed animal with an
 * owner, an owner of race 1 gets the same soul reward. Reads fall back to fresh PlayerVariables
 * when the capability is absent, while writes go through ifPresent and are skipped in that case.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CooldownResetOnKillProcedure {
	/**
	 * A living entity dies: entity is the one dying, sourceentity its killer.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// Some deaths have no entity behind the damage source, and execute then returns at once
		// with no reward.
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	/**
	 * The race checks below are separate ifs and not a chain, so one race 13 kill can grant both
	 * the Energy gain and the cooldown reset.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			// The sum is held in a local before the write because the lambda can only capture an
			// effectively final value; for example, Energy 190 becomes 210 here and is cut to 200
			// just below.
			double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).Energy + 20;
			sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Energy = _setval;
				capability.syncPlayerVariables(sourceentity);
			});
			// This re-reads Energy after the write, so the cap is applied to the value that was
			// just stored and synced.
			if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).Energy > 200) {
				double _setval1 = 200;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Energy = _setval1;
					capability.syncPlayerVariables(sourceentity);
				});
			}
		}
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			// A victim without the effect counts as amplifier 0, so it never clears the cooldown.
			if ((entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(CreracesModMobEffects.RATVENOM.get())
					? _livEnt3.m_21124_(CreracesModMobEffects.RATVENOM.get()).m_19564_()
					: 0) >= 4) {
				double _setval = 0;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.UltimateCooldown = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
		}
		// Race 4 has no condition on the victim: every kill clears the cooldown.
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 4) {
			double _setval = 0;
			sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.UltimateCooldown = _setval;
				capability.syncPlayerVariables(sourceentity);
			});
		}
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			// A non-living victim yields -1, so it falls to the 0.5 branch; a victim with max
			// health 20 gives +1, and one with exactly 10 gives +0.5.
			if (10 < (entity instanceof LivingEntity _livEnt17 ? _livEnt17.m_21233_() : -1)) {
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 1.0D;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveStacks = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
				// The message is sent only on the server side, with the overlay flag set so it
				// shows in the action bar; it reads the total that was just written.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A74+1 Soul (Souls: "
							+ (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks
							+ ")")), true);
			} else {
				// For example, 3.0 souls become 3.5.
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 0.5D;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveStacks = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A74+0.5 Souls (Souls: "
							+ (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks
							+ ")")), true);
			}
		} else if ((sourceentity instanceof TamableAnimal _tamIsEnt
				? _tamIsEnt.m_269323_()
				: null) != null) {
			// Kills made by a tamed pet count towards the owner's souls
			if ((((sourceentity instanceof TamableAnimal _tamIsEnt
					? _tamIsEnt.m_269323_()
					: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
				// Pet kills use the same max-health threshold as direct kills, with the owner
				// standing in for the killer.
				if (10 < (entity instanceof LivingEntity _livEnt38 ? _livEnt38.m_21233_() : -1)) {
					// The owner is looked up again from the pet on each access and is non-null
					// here because the enclosing condition checked it.
					double _setval = (((sourceentity instanceof TamableAnimal _tamIsEnt
							? _tamIsEnt.m_269323_()
							: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 1.0D;
					(((sourceentity instanceof TamableAnimal _tamIsEnt
							? _tamIsEnt.m_269323_()
							: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								// The owner is synced, not the pet, because the owner's capability
								// holds the souls.
								capability.syncPlayerVariables((sourceentity instanceof TamableAnimal _tamIsEnt
										? _tamIsEnt.m_269323_()
										: null));
							});
					// The message is sent only when the owner is a player and only on the server
					// side.
					if ((sourceentity instanceof TamableAnimal _tamIsEnt
							? _tamIsEnt.m_269323_()
							: null) instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A74+1 Soul (Souls: "
								+ (((sourceentity instanceof TamableAnimal _tamIsEnt
										? _tamIsEnt.m_269323_()
										: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks
								+ ")")), true);
				} else {
					// This is the same owner lookup as above, adding half a soul for victims whose
					// max health is 10 or less.
					double _setval = (((sourceentity instanceof TamableAnimal _tamIsEnt
							? _tamIsEnt.m_269323_()
							: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 0.5D;
					(((sourceentity instanceof TamableAnimal _tamIsEnt
							? _tamIsEnt.m_269323_()
							: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables((sourceentity instanceof TamableAnimal _tamIsEnt
										? _tamIsEnt.m_269323_()
										: null));
							});
					if ((sourceentity instanceof TamableAnimal _tamIsEnt
							? _tamIsEnt.m_269323_()
							: null) instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A74+0.5 Souls (Souls: "
								+ (((sourceentity instanceof TamableAnimal _tamIsEnt
										? _tamIsEnt.m_269323_()
										: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks
								+ ")")), true);
				}
			}
		}
	}
}

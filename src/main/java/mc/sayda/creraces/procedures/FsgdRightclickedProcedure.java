/*
 * Handles a right-click use. While sneaking, it only sets PassiveCooldown to 36000. Otherwise
 * PassiveStacks steps up by one until it reaches 9 and then wraps back to 1. On the wrap, the tail
 * accessory named with raceStyle is unequipped through a server command. Both non-sneaking
 * branches set RaceUpdate, then call KitsuneEquipTailsProcedure and show the player the new tier.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class FsgdRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6144_()) {
			{
				double _setval = 36000;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.PassiveCooldown = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		} else {
			// Stacks below 9 go up by one, so 4 becomes 5. At 9 or above they reset to 1, which
			// gives the cycle 1 to 9 and back to 1.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks < 9) {
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				{
					boolean _setval = true;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.RaceUpdate = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			} else {
				{
					double _setval = 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				{
					Entity _ent = entity;
					// The command runs only on the server side. It runs as the entity, at its
					// position and rotation, with permission level 4, and the accessory id ends
					// with the current raceStyle.
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
										_ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"twilightlib addons unequip kitsune_tails_9_"
										+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle
										+ " @s");
					}
				}
				{
					boolean _setval = true;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.RaceUpdate = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			}
			// Runs after the stack change in both branches, so it sees the new tier.
			KitsuneEquipTailsProcedure.execute(entity);
			// PassiveStacks is a double, so the message reads like "Tier: 5.0".
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("Tier: " + (entity
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks)), false);
		}
	}
}

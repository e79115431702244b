/*
 * Rebuilds the two addon ids that KitsuneEquipAddonsProcedure equipped and runs a twilightlib
 * unequip command for each, as the entity. It reads the styles, colour and tail count at call
 * time, so it must run while they still hold the values used at equip time.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Unequips the kitsune ears and tails addons of the current styles, colour and tail count, as
 * KitsuneEquipAddonsProcedure equipped them.
 */
public class KitsuneRemoveAddonsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			Entity _ent = entity;
			// As in the equip path, only where the level is not the client's and a server exists,
			// with a permission 4 source at the entity so that @s is this player.
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// The ears id matches the equip one, kitsune_<raceStyle3>_<raceStyle>, but the
				// command has no trailing true.
				_ent.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
						"twilightlib addons unequip kitsune_" + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle3 + "_" + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle + " @s");
			}
		}
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// The tail count is rounded from PassiveStacks now, e.g. 3.4 gives 3. If
				// PassiveStacks has moved to another whole count since equipping, this names a
				// different tails addon than the one equipped.
				_ent.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
						"twilightlib addons unequip kitsune_" + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle2 + "_" + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) + "_" + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle + " @s");
			}
		}
	}
}

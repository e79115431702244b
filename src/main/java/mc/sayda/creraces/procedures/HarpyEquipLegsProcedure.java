/*
 * Equips and tints the leg addon for an entity by running two server commands. The alternative leg
 * model is chosen when the stored style string raceStyle3 equals "legs_alt", and the standard one
 * otherwise. The tint colour is raceStyle2, read from the player variables capability. An entity
 * without that capability is judged on a freshly built default PlayerVariables. The toggle and leg
 * colour procedures call this after writing those fields, so the commands use the newly stored
 * values.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class HarpyEquipLegsProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Only the exact string "legs_alt" picks the alternative model; any other value, including
		// "legs" or an empty string, falls through to the standard one.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle3.equals("legs_alt")) {
			{
				Entity _ent = entity;
				// When the guard fails, for example when the entity's server reference is null,
				// the command is skipped without any error, so nothing is equipped or tinted.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The command source is built at the entity's position with permission level 4
					// and the entity as its executor, so "@s" in the command text resolves to this
					// same entity.
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons equip harpy_legs_alt @s true");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// Tint is issued after equip in the same call; the colour is spliced into the
					// text, so raceStyle2 "ff8800" gives "twilightlib addons tint harpy_legs_alt
					// ff8800 @s".
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons tint harpy_legs_alt " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle2 + " @s");
				}
			}
		} else {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons equip harpy_legs @s true");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons tint harpy_legs " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle2 + " @s");
				}
			}
		}
	}
}

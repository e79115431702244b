package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Equips the tail addon for the kitsune's tail count (PassiveStacks), in its colour (raceStyle) and
 * tail style (raceStyle2 "tails" or "tails_alt"), taking off the addon of one tail fewer.
 */
public class KitsuneEquipTailsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		CreracesModVariables.PlayerVariables vars = entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
		// Rounded the same way as in the other addon names, so equip and remove name the same
		// addon.
		long tails = Math.round(vars.PassiveStacks);
		// E.g. 4 tails unequips kitsune_tails_3_<colour> before equipping
		// kitsune_tails_4_<colour>; at 0 tails it names _-1.
		command(entity, "twilightlib addons unequip kitsune_" + vars.raceStyle2 + "_" + (tails - 1) + "_" + vars.raceStyle + " @s");
		command(entity, "twilightlib addons equip kitsune_" + vars.raceStyle2 + "_" + tails + "_" + vars.raceStyle + " @s true");
	}

	private static void command(Entity _ent, String command) {
		if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
			_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4,
					_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), command);
		}
	}
}

/*
 * Handles a command that refreshes the race of the entity in the "target" argument. It first runs
 * ResetRaceAttributesProcedure with the same arguments, then sets RaceUpdate to true and syncs it.
 * It then passes a confirmation text to a Player target and logs the target's name. The target is
 * resolved again at each step instead of being kept in a local.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class RaceRefreshTargetProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		// The reset comes before RaceUpdate is set, so the flag is raised only after the
		// attributes have been reset.
		ResetRaceAttributesProcedure.execute(arguments);
		{
			boolean _setval = (boolean) (true);
			commandParameterEntity(arguments, "target")
					.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						// The flag is written and synced together inside ifPresent, so a target
						// without the capability is left unchanged.
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
		}
		// The confirmation goes only to a Player target whose level's m_5776_ is false.
		if (commandParameterEntity(arguments, "target") instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_(("Your Race has been \u00A7aRefreshed\u00A7f!")), (false));
		CreracesMod.LOGGER.info(commandParameterEntity(arguments, "target").m_5446_().getString() + " refreshed their race!");
	}

	/**
	 * Resolves the named entity argument. On CommandSyntaxException it prints the stack trace and
	 * returns null instead of throwing.
	 */
	private static Entity commandParameterEntity(CommandContext<CommandSourceStack> arguments, String name) {
		try {
			return EntityArgument.m_91452_(arguments, name);
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}
}

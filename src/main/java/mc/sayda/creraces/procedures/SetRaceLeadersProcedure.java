/*
 * Handles a leader command using its "command", "race" and "player" arguments. Only "set" together
 * with race "ratkin", both matched without regard to case, changes state. In that case it stores
 * m_20149_() of the named player as RatKing in the world's map variables, syncs them, tells the
 * sender and logs the change. Any other race gets a prompt to enter a valid one. "help" and
 * "reset" do nothing, and any other command gets an unknown-command message.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SetRaceLeadersProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		if (StringArgumentType.getString(arguments, "command").toLowerCase().equals("set")) {
			if (StringArgumentType.getString(arguments, "race").toLowerCase().equals("ratkin")) {
				// The entity argument is resolved again on each use. If it fails to resolve it
				// returns null, and nothing is stored.
				if (commandParameterEntity(arguments, "player") == null)
					return;
				CreracesModVariables.MapVariables.get(world).RatKing = (commandParameterEntity(arguments, "player").m_20149_());
				CreracesModVariables.MapVariables.get(world).syncData(world);
				// Only a Player sender whose level fails the m_5776_() check gets the chat line.
				// Other senders get nothing in chat, though the log line below is still written.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("The Ratking leader has now been set to " + commandParameterEntity(arguments, "player").m_5446_().getString()), (false));
				CreracesMod.LOGGER.info(entity.m_5446_().getString() + " set the Ratking leader to " + commandParameterEntity(arguments, "player").m_5446_().getString());
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Make sure to enter a valid race!"), (false));
			}
		} else if (StringArgumentType.getString(arguments, "command").equals("help")) {
		} else if (StringArgumentType.getString(arguments, "command").equals("set")) {
		} else if (StringArgumentType.getString(arguments, "command").equals("reset")) {
		} else {
			// Reached for any command other than a case-insensitive "set" or the exact strings
			// "help" and "reset", so "Help" or "RESET" end up here.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00a7cUnkown command, Try /raceleader help for a list of commands"), (false));
		}
	}

	/**
	 * Resolves the named argument through EntityArgument.m_91452_. If that throws
	 * CommandSyntaxException, it prints the stack trace and returns null, so every caller must
	 * check for null.
	 */
	private static Entity commandParameterEntity(CommandContext<CommandSourceStack> arguments, String parameter) {
		try {
			return EntityArgument.m_91452_(arguments, parameter);
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}
}

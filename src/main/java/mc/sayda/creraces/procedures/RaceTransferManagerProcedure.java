/*
 * Moves coins from the calling entity to the entity in the "player" argument. The type must be
 * "coin" or "coins" in any letter case. The "amount" is rounded to a whole number and must be
 * positive and no more than the sender's Coins. On success, the receiver's Coins is raised, synced
 * and reported to the receiver, and then the sender's Coins is lowered, synced and reported to the
 * sender. Otherwise only the sender gets an error text and no balance changes.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class RaceTransferManagerProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// toLowerCase lets "COIN" or "Coins" match as well; any other type goes to the final else
		// branch.
		if (StringArgumentType.getString(arguments, "type").toLowerCase().equals("coin")
				|| StringArgumentType.getString(arguments, "type").toLowerCase().equals("coins")) {
			// The amount is rounded before both checks, so 0.4 becomes 0 and is rejected, while
			// 2.5 becomes 3 and needs at least 3 Coins.
			if (!(Math.round(DoubleArgumentType.getDouble(arguments, "amount")) > 0
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new))
							.Coins >= Math.round(DoubleArgumentType.getDouble(arguments, "amount")))) {
				// The error shows the sender's current balance rounded, so 7.0 Coins prints as 7.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(
							("Make sure to enter a valid amount! (Coin(s): "
									+ (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new))
											.Coins))
									+ ")")),
							(false));
			} else {
				{
					// The new receiver balance is the old balance plus the rounded amount. If the
					// receiver has no capability, the sum is made from a default PlayerVariables,
					// but ifPresent then writes nothing.
					double _setval = (commandParameterEntity(arguments, "player")
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new))
							.Coins
							+ Math.round(DoubleArgumentType.getDouble(arguments, "amount"));
					commandParameterEntity(arguments, "player")
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(commandParameterEntity(arguments, "player"));
							});
				}
				if (commandParameterEntity(arguments, "player") instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component
							.m_237113_(("Received " + Math.round(DoubleArgumentType.getDouble(arguments, "amount")) + " Coin(s) from " + entity.m_5446_().getString())),
							(false));
				{
					// The debit re-reads the sender after the credit. When sender and receiver are
					// the same entity, 10 Coins sending 3 goes to 13 and then back to 10.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new))
							.Coins
							- Math.round(DoubleArgumentType.getDouble(arguments, "amount"));
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Coins = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The receiver's name comes from m_5446_ of the resolved "player" argument.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Sent " + Math.round(DoubleArgumentType.getDouble(arguments, "amount"))
							+ " Coin(s) to " + commandParameterEntity(arguments, "player").m_5446_().getString())),
							(false));
			}
		} else {
			// Reached for any type other than coin or coins; no balance is touched.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("Make sure to enter a valid transfer type!")), (false));
		}
	}

	/**
	 * Resolves the named entity argument, printing the stack trace and returning null on
	 * CommandSyntaxException.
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

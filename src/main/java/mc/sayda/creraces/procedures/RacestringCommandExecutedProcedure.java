/*
 * Lets an entity whose IsRace is exactly 5.3 store the command's "value" string in RaceString,
 * sync it, and get the stored value back as text. Any other race gets a refusal text and nothing
 * is stored.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class RacestringCommandExecutedProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// This is an exact double comparison with 5.3, with no flooring, so 5.3 passes while 5 or
		// 5.31 do not.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new))
				.IsRace == 5.3) {
			{
				String _setval = (String) (StringArgumentType.getString(arguments, "value"));
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceString = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The confirmation re-reads RaceString after the write, so it shows what is actually
			// stored, not just the argument.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component
						.m_237113_(("Variable RaseString set to: " + ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new))
								.RaceString))),
						(false));
		} else {
			// Reached for every IsRace other than 5.3; RaceString stays unchanged.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("Your race cannot use this command!")), (false));
		}
	}
}

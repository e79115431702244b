/*
 * Carries out the "reset" and "setrandom" values of the /creraces "command" argument against the
 * entity in the "target" argument. Reset runs MakeResetProcedure and then
 * MenuOpenGUITargetProcedure for the target. Setrandom dispatches "creraces setrace <target UUID>
 * <n>" commands at permission level 4 until the target's IsRace is no longer 0. The other known
 * names do nothing, and unknown names get an error message.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CreracesResetCommandExecutedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		if (StringArgumentType.getString(arguments, "command").equals("reset")) {
			MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				// Both calls share the same world, coordinates and arguments; the menu call
				// receives the resolved target, which is null if "target" fails to parse.
				MenuOpenGUITargetProcedure.execute(world, x, y, z, (getEntity(arguments, ("target"))));
		} else if (StringArgumentType.getString(arguments, "command").equals("setrandom")) {
			// Keep rolling random races until the target has one
			while ((((getEntity(arguments, ("target"))).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 0) {
				{
					Entity _ent = entity;
					// Each roll picks a race from 1 to 10 and runs it through the server's command
					// dispatcher. The loop only ends once the target's IsRace reads as nonzero at
					// its head.
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null,
								4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"creraces setrace " + (getEntity(arguments, ("target"))).m_20149_() + " "
										+ (Mth.m_216271_(RandomSource.m_216327_(), 1, 10)));
				}
			}
		} else if (StringArgumentType.getString(arguments, "command").equals("reset") || StringArgumentType.getString(arguments, "command").equals("setrandom")
				|| StringArgumentType.getString(arguments, "command").equals("setrace") || StringArgumentType.getString(arguments, "command").equals("bypass")
				|| StringArgumentType.getString(arguments, "command").equals("help")) {

		} else {
			// This is the same unknown-command message as the help handler, sent only on the
			// server side.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A7c" + "Unkown command, Try \"/creraces help\" for a list of commands")), false);
		}
	}

	/**
	 * Returns null after printing the stack trace when the argument cannot be resolved to an
	 * entity, so callers receive null instead of an exception.
	 */
	private static Entity getEntity(CommandContext<CommandSourceStack> _arguments, String _id) {
		try {
			return EntityArgument.m_91452_(_arguments, _id);
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}
}

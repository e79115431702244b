/*
 * Handles the "command" string argument of /creraces for the executing entity. "help" sends five
 * grey lines listing the commands. "reset" re-dispatches "creraces reset" on the server with the
 * entity's own UUID as target. "bypass" flips the world-level bypass flag and reports its new
 * state. "setrandom" and "setrace" fall into an empty branch and do nothing here, and any other
 * name gets a red error message.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CreracesHelpCommandExecutedProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Each help line is sent only on the server side, and the false flag puts it in chat
		// rather than the action bar.
		if (StringArgumentType.getString(arguments, "command").equals("help")) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A77" + "- /creraces reset <player> (Resets the users race & class)")), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A77" + "- /creraces setrandom <player> (Sets a random race to the target player)")), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A77" + "- /creraces setrace <player> <raceID> (Sets the race of the user)")), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A77" + "- /creraces bypass (Bypasses CreRaces depencency requirements)")), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A77" + "- /creraces help (Brings up this help guide for the user)")), false);
		} else if (StringArgumentType.getString(arguments, "command").equals("reset")) {
			{
				Entity _ent = entity;
				// The command source is built at the entity's position and rotation with
				// permission level 4, so the nested command runs at that level whatever the
				// sender's own level is. The UUID string selects exactly this entity.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null,
							4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"creraces reset " + entity.m_20149_());
			}
		} else if (StringArgumentType.getString(arguments, "command").equals("bypass")) {
			// Every write to the flag is followed by syncData so clients receive the new value.
			if ((CreracesModVariables.MapVariables.get(world).bypass) == true) {
				CreracesModVariables.MapVariables.get(world).bypass = false;
				CreracesModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Dependencies are now \u00A7a" + "Respected")), false);
			} else {
				CreracesModVariables.MapVariables.get(world).bypass = true;
				CreracesModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Dependencies are now \u00A7c" + "Bypassed")), false);
			}
		} else if (StringArgumentType.getString(arguments, "command").equals("setrandom") || StringArgumentType.getString(arguments, "command").equals("reset")
				|| StringArgumentType.getString(arguments, "command").equals("setrace") || StringArgumentType.getString(arguments, "command").equals("bypass")
				|| StringArgumentType.getString(arguments, "command").equals("help")) {

		} else {
			// Only names outside help, reset, bypass, setrandom and setrace reach this branch,
			// because the empty branch above takes setrandom and setrace.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A7c" + "Unkown command, Try \"/creraces help\" for a list of commands")), false);
		}
	}
}

/*
 * Handles a debug command whose numeric code argument selects one action, but only while the
 * RACEDEBUG config option is on. The actions list each entity from world.m_6907_() with its
 * IsRace, show the world's runicCode, run a structure locate for creraces:ritual_lab and echo its
 * output, or shift Karma by 100 or progressionState by 1 up or down and report the new value.
 * Replies go to the caller only when it is a Player whose level's m_5776_ check is false. An
 * unmatched code does nothing, and with the option off the caller is told the command is disabled.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RaceDebugCommandProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		if ((CreracesCommonConfiguration.RACEDEBUG.get())) {
			// The argument is read as a double and compared exactly, so only a value equal to a
			// listed code selects a branch. Each later branch reads the same argument again.
			if (DoubleArgumentType.getDouble(arguments, "code") == 646727) {
				// Loops over a copy of the collection. Every line goes to the caller and not to
				// the listed entities, and an entity without the capability shows the default
				// IsRace.
				for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((entityiterator.m_5446_().getString() + (" / " + (entityiterator.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace))), false);
				}
			} else if (DoubleArgumentType.getDouble(arguments, "code") == 242757) {
				// runicCode comes from the world-wide MapVariables, not from the caller, and is
				// rounded before display.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("runicCode: " + Math.round(CreracesModVariables.MapVariables.get(world).runicCode))), false);
			} else if (DoubleArgumentType.getDouble(arguments, "code") == 256943) {
				// The reply is whatever text the locate command sent back, so it is empty if the
				// command sent nothing or did not run.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_((executeCommandGetResult(entity, "locate structure creraces:ritual_lab"))), false);
			} else if (DoubleArgumentType.getDouble(arguments, "code") == 132435) {
				// The message reads Karma again after the write, so it shows the stored value, or
				// the default if the capability is missing. For example, Karma 250 becomes 350 and
				// the reply reads "Karma: 350".
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Karma + 100.0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Karma = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Karma: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Karma))), false);
			} else if (DoubleArgumentType.getDouble(arguments, "code") == 534231) {
				// Follows the same pattern as the add branch with no lower bound, so Karma can go
				// negative; for example, 50 becomes -50.
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Karma - 100.0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Karma = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Karma: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Karma))), false);
			} else if (DoubleArgumentType.getDouble(arguments, "code") == 157343) {
				// progressionState moves by exactly 1 per call, so 2 becomes 3 and the reply reads
				// "progState: 3", in the same format as ProgStateValueProcedure.
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState + 1.0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.progressionState = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("progState: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState))), false);
			} else if (DoubleArgumentType.getDouble(arguments, "code") == 184295) {
				// The decrement has no floor, so repeated use can push progressionState below
				// zero.
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState - 1.0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.progressionState = _setval;
					capability.syncPlayerVariables(entity);
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("progState: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState))), false);
			}
		} else {
			// With the config option off, every code is ignored and a Player caller receives only
			// this notice.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("The racedebug command has been disabled!")), false);
		}
	}

	/**
	 * Runs a command on behalf of the entity and returns all the text it sent back, joined without
	 * separators. The command is dispatched through the entity's server with a source stack built
	 * from the entity's own values. When the m_5776_ check is true or there is no server, nothing
	 * runs and the result is empty.
	 */
	private static String executeCommandGetResult(Entity entity, String _cmd) {
		var _retval = new StringBuilder();
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			// Anonymous source whose message callback appends each message's text to _retval, so
			// the output is collected rather than displayed. The other three overrides return
			// fixed flags.
			CommandSource _cso = new CommandSource() {
				public void m_213846_(Component message) {
					_retval.append(message.getString());
				}

				public boolean m_6999_() {
					return true;
				}

				public boolean m_7028_() {
					return true;
				}

				public boolean m_6102_() {
					return false;
				}
			};
			// The stack gets permission level 4, and its ServerLevel argument is null when the
			// entity's level is not a ServerLevel.
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(_cso, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _slevel ? _slevel : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), _cmd);
		}
		// Returns the collected text, or an empty string when nothing ran or nothing was sent.
		return _retval.toString();
	}
}

/*
 * Handles one run of a text subcommand taken from the "command" string argument. For "setrace" it
 * reads the numeric "raceID" and, if it equals one of a fixed set of values, calls
 * MakeResetProcedure and then writes that number into the IsRace field of the "target" entity's
 * player-variables capability, with RaceUpdate set to true as the last write. A bare 3, 9, 12 or
 * 14 stores nothing and instead prompts the executing player to pick a decimal sub-race. A command
 * string that is not one of a few known names gets an error message, while the known names other
 * than "setrace" do nothing here. Each field write looks up the target again through
 * commandParameterEntity and calls syncPlayerVariables right away, so each write is synced on its
 * own.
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
import net.minecraft.world.level.LevelAccessor;

/**
 * Holds only static members, so nothing is kept between command runs and each run works from its
 * arguments alone.
 */
public class CreracesCommandExecutedProcedure {
	/**
	 * Runs once per command invocation. world, x, y and z are not read here; they are only passed
	 * on to MakeResetProcedure. entity is the executor and is separate from the "target" argument,
	 * which receives every write. The raceID checks are separate if statements, not an else-if
	 * chain, so getDouble is called and compared for every listed value even after a match;
	 * because the values are all distinct, at most one branch does any work.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z,
			CommandContext<CommandSourceStack> arguments, Entity entity) {
		// With no executor nothing runs, not even the unknown-command message, because that
		// message is addressed to entity.
		if (entity == null)
			return;
		// getString throws if the context has no argument named "command". equals is
		// case-sensitive, so "SetRace" skips this branch, matches none of the known names in the
		// else test, and gets the error message sent to a Player executor instead.
		if ((StringArgumentType.getString(arguments, "command")).equals("setrace")) {
			// Matching uses exact double equality. A typed 0 or 0.0 both parse to zero and land
			// here. A value such as 0.5 matches no branch, and setrace then ends silently with no
			// reset, no write and no message.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 0) {
				// The reset runs before any field write, so any of the fields below that it
				// touches ends up with the value written here, not the reset's value.
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					// Each _setval is declared in its own block, so later blocks can reuse the
					// name. The lambda can capture it because it is never reassigned.
					double _setval = (double) (0);
					// The target is looked up for this write and again inside the lambda for the
					// sync. If the entity has no player-variables capability, ifPresent skips both
					// the write and the sync and gives no message.
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					// Only race 0 writes HumanCheck in this method. Every other race value leaves
					// it as the reset call or other code left it.
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.HumanCheck = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					// RaceUpdate is written after IsRace and HumanCheck, so by the time the flag
					// turns true the capability already holds the new race value.
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 1 follows the common pattern: reset, write IsRace, then set RaceUpdate. For
			// example, a raceID of 1 fails the 0 check, matches here, and every later comparison
			// is still evaluated and fails.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 1) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					// The cast only widens the int literal, so IsRace holds exactly 1.0
					// afterwards.
					double _setval = (double) (1);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// A raceID of 2 gets the same two writes as race 1, with 2.0 stored.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 2) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (2);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// A bare 3 is not stored. The executor, not the target, is told to choose 3.1 to 3.4.
			// No reset runs, so the target's current race is unchanged.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 3) {
				// The prompt goes only to an executor that is a Player, and only when the check on
				// its level returns false. A non-player executor gets no prompt, and the command
				// simply ends.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Please specify a sub-race! (3.1, 3.2, 3.3 or 3.4)"), false);
			}
			// Decimal IDs can be matched exactly because the parsed argument and the literal 3.1
			// round to the same nearest double. Input such as 3.10 parses to that value too, while
			// 3.11 matches nothing and is dropped silently.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 3.1) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					// IsRace keeps the fraction, so the sub-race choice is held in the same double
					// field as the main number.
					double _setval = (double) (3.1);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 3.2 is another sub-race named in the prompt for 3 and is handled exactly like 3.1.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 3.2) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (3.2);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// For 3.3 the reset again comes first, so a target that held 3.1 moves to 3.3 only
			// after the reset has run.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 3.3) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (3.3);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 3.4 is the last sub-race listed for 3. A value such as 3.5 matches no branch and
			// changes nothing.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 3.4) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (3.4);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 4 has no sub-race prompt, so a whole 4 is stored as given.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 4) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (4);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Unlike 3, a whole 5 is accepted and stored, alongside the sub-values 5.1 to 5.6
			// below, so a target can end up with either 5 or a 5.x value.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 5) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (5);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 5.1 to 5.6 are each stored as given. No prompt lists them, because a bare 5 is
			// accepted instead of prompting.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 5.1) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (5.1);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// For example, a raceID of 5.2 fails every earlier comparison, runs the reset, and
			// leaves IsRace at 5.2 and RaceUpdate true.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 5.2) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (5.2);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 5.3 sits in the middle of the 5.x range and gets only the IsRace and RaceUpdate
			// writes.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 5.3) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (5.3);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 5.4 works the same way. The matching literal is written to IsRace unchanged, never
			// rounded.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 5.4) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (5.4);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 5.5 is the only x.5 value handled. For example, 3.5 or 9.5 fall through every
			// branch.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 5.5) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (5.5);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 5.6 is the highest 5.x value handled. 5.7 and above under 5 store nothing.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 5.6) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (5.6);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// A whole 6 is stored. The only fractional value accepted under 6 is 6.6, so 6.1 to
			// 6.5 match nothing.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 6) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (6);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 6.6 is matched by its own exact literal; it is not a sub-range of 6.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 6.6) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					// Stores 6.6 exactly as the literal's double, the same value the parsed
					// argument must equal to reach this branch.
					double _setval = (double) (6.6);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 7 is the only value in this method that also writes Grit, between IsRace and
			// RaceUpdate.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 7) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (7);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					// Grit gets the same number as IsRace only in this branch. For other races,
					// this method never writes Grit, so it keeps whatever value the reset call or
					// other code left.
					double _setval = (double) (7);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Grit = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					// RaceUpdate still comes last, now after Grit as well, so all three writes are
					// done before the flag turns true.
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 8 has no extra fields and no sub-races: reset, IsRace = 8, then the flag.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 8) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (8);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 9 mirrors 3. The executor is prompted with 9.1 to 9.4, and there is no reset and no
			// write.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 9) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Please specify a sub-race! (9.1, 9.2, 9.3 or 9.4)"), false);
			}
			// 9.1 is the first sub-race listed in the prompt for 9 and is stored directly.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 9.1) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (9.1);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 9.2 is stored exactly as typed, after the reset.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 9.2) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (9.2);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 9.3 follows the same two-write sequence as the other 9.x values.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 9.3) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (9.3);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 9.4 closes the 9.x range. For example, 9.45 matches nothing and is dropped silently.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 9.4) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (9.4);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 10 is a plain whole value with no sub-race handling.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 10) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (10);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 11 is also stored directly. Like every whole race except 7, it writes only
			// IsRace and the flag.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 11) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (11);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 12 lists only two sub-races in its prompt, 12.1 and 12.2.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 12) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Please specify a sub-race! (12.1 or 12.2)"), false);
			}
			// 12.1 is stored after the reset. For example, the target ends with IsRace 12.1 and
			// RaceUpdate true.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 12.1) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (12.1);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 12.2 is the last sub-race under 12, so 12.3 and above store nothing.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 12.2) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (12.2);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 13 is stored whole; there is no 13.x branch.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 13) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (13);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 14 lists a single sub-race, 14.1, yet a bare 14 is still refused with a prompt
			// instead of being stored.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 14) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Please specify a sub-race! (14.1)"), false);
			}
			// 14.1 is the only way to give a target a 14-based race through this command.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 14.1) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (14.1);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Races 15 to 20 each take a whole value only. A fractional value such as 15.1 matches
			// no branch.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 15) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (15);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 16 uses the same reset-then-write pattern, with no sub-race prompt.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 16) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (16);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 17 sets only IsRace and RaceUpdate, with no extra fields.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 17) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (17);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 18 is stored directly after the reset.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 18) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (18);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// Race 19 follows the same two writes and two syncs as its neighbours.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 19) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (19);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
			// 20 is the highest value handled. Larger numbers, like negative ones, fail every
			// comparison and produce no message.
			if (DoubleArgumentType.getDouble(arguments, "raceID") == 20) {
				MakeResetProcedure.execute(world, x, y, z, arguments, entity);
				{
					double _setval = (double) (20);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.IsRace = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
				{
					boolean _setval = (boolean) (true);
					commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
					});
				}
			}
		} else if (!(StringArgumentType.getString(arguments, "command")).equals("setrandom") && !(StringArgumentType.getString(arguments, "command")).equals("reset")
				&& !(StringArgumentType.getString(arguments, "command")).equals("setrace") && !(StringArgumentType.getString(arguments, "command")).equals("bypass")
				&& !(StringArgumentType.getString(arguments, "command")).equals("help") && entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("\u00a7cUnkown command, Try \"/creraces help\" for a list of commands"), false);
	}

	/**
	 * Resolves the named argument through EntityArgument. If that throws CommandSyntaxException,
	 * it prints the stack trace and returns null, so the exception never reaches the command
	 * system.
	 */
	private static Entity commandParameterEntity(CommandContext<CommandSourceStack> arguments, String parameter) {
		try {
			// Each call resolves the argument again. Nothing is cached, so one setrace run
			// resolves "target" once per write and once per sync.
			return EntityArgument.m_91452_(arguments, parameter);
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
		}
		// Reached only when resolution threw.
		return null;
	}
}

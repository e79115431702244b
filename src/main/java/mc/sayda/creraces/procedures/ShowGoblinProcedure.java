package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.GoblinCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowGoblinProcedure {
	/**
	 * Whether the Goblin is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return GoblinCommonConfiguration.GOBLINALLOW.get();
	}
}

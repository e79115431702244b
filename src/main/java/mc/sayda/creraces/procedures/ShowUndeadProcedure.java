package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.UndeadCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowUndeadProcedure {
	/**
	 * Whether the Undead is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return UndeadCommonConfiguration.UNDEADALLOW.get();
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.HarpyCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowHarpyProcedure {
	/**
	 * Whether the Harpy is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return HarpyCommonConfiguration.HARPYALLOW.get();
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowHumanProcedure {
	/**
	 * Whether the Human is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return CreracesCommonConfiguration.HUMANALLOW.get();
	}
}

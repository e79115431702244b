package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.GolemCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowGolemProcedure {
	/**
	 * Whether the Golem is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return GolemCommonConfiguration.GOLEMALLOW.get();
	}
}

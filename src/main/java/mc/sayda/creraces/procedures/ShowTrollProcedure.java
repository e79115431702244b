package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.TrollCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowTrollProcedure {
	/**
	 * Whether the Troll is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return TrollCommonConfiguration.TROLLALLOW.get();
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.PixieCommonConfiguration;

/**
 * Reads the same flag as ShowPixieProcedure, so both always agree.
 */
public class ShowIxiesProcedure {
	/**
	 * Whether the Ixies group (the Pixie is its only race) is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return PixieCommonConfiguration.PIXIEALLOW.get();
	}
}

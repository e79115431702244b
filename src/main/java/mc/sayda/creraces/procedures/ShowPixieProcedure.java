package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.PixieCommonConfiguration;

/**
 * Reads the same flag as ShowIxiesProcedure, so the group and race agree.
 */
public class ShowPixieProcedure {
	/**
	 * Whether the Pixie is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return PixieCommonConfiguration.PIXIEALLOW.get();
	}
}

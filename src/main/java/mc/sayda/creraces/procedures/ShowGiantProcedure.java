package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.GiantCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowGiantProcedure {
	/**
	 * Whether the Giant is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return GiantCommonConfiguration.GIANTALLOW.get();
	}
}

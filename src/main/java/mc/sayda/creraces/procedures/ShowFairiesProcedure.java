package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.FairyCommonConfiguration;

public class ShowFairiesProcedure {
	/**
	 * Whether the fairies is offered on the selection pages: its allow flag in the config (any of its races allowed).
	 */
	public static boolean execute() {
		// Shown while any of the six fairy races is allowed; all six must be off to hide it.
		return FairyCommonConfiguration.LIGHTFAIRYALLOW.get() || FairyCommonConfiguration.DARKFAIRYALLOW.get() || FairyCommonConfiguration.SPRINGFAIRYALLOW.get() || FairyCommonConfiguration.SUMMERFAIRYALLOW.get() || FairyCommonConfiguration.AUTUMNFAIRYALLOW.get() || FairyCommonConfiguration.WINTERFAIRYALLOW.get();
	}
}

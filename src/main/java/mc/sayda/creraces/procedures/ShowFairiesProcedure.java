package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.FairyCommonConfiguration;

public class ShowFairiesProcedure {
	/**
	 * Whether the fairies is offered on the selection pages: its allow flag in the config (any of its races allowed).
	 */
	public static boolean execute() {
		return (boolean) FairyCommonConfiguration.LIGHTFAIRYALLOW.get() || (boolean) FairyCommonConfiguration.DARKFAIRYALLOW.get() || (boolean) FairyCommonConfiguration.SPRINGFAIRYALLOW.get() || (boolean) FairyCommonConfiguration.SUMMERFAIRYALLOW.get() || (boolean) FairyCommonConfiguration.AUTUMNFAIRYALLOW.get() || (boolean) FairyCommonConfiguration.WINTERFAIRYALLOW.get();
	}
}

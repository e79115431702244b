package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;

public class ShowDragonbornProcedure {
	/**
	 * Whether the Dragonborn group is offered on the selection pages: its allow flag in the config (any of its races allowed).
	 */
	public static boolean execute() {
		// Hidden only when all four Dragonborn races are off; one allowed race shows it.
		return DragonbornCommonConfiguration.FIREALLOW.get() || DragonbornCommonConfiguration.WATERALLOW.get() || DragonbornCommonConfiguration.EARTHALLOW.get() || DragonbornCommonConfiguration.AIRALLOW.get();
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;

public class ShowDragonbornProcedure {
	/**
	 * Whether the Dragonborn group is offered on the selection pages: its allow flag in the config (any of its races allowed).
	 */
	public static boolean execute() {
		return (boolean) DragonbornCommonConfiguration.FIREALLOW.get() || (boolean) DragonbornCommonConfiguration.WATERALLOW.get() || (boolean) DragonbornCommonConfiguration.EARTHALLOW.get() || (boolean) DragonbornCommonConfiguration.AIRALLOW.get();
	}
}

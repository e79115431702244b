package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;

/**
 * Also one of the four flags ShowDragonbornProcedure checks for the group.
 */
public class ShowEarthDragonbornProcedure {
	/**
	 * Whether the Earth Dragonborn is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return DragonbornCommonConfiguration.EARTHALLOW.get();
	}
}

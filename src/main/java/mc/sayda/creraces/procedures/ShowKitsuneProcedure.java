package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowKitsuneProcedure {
	/**
	 * Whether the Kitsune is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return KitsuneCommonConfiguration.KITSUNEALLOW.get();
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.ElementalistCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowElementalistProcedure {
	/**
	 * Whether the Elementalist is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return ElementalistCommonConfiguration.ELEMENTALISTALLOW.get();
	}
}

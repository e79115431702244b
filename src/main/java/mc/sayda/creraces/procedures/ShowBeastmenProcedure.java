package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;

/**
 * The beastmen group depends on the LYCANALLOW flag alone.
 */
public class ShowBeastmenProcedure {
	/**
	 * Whether the beastmen (Lycanthrope) is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return LycanthropeCommonConfiguration.LYCANALLOW.get();
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.OrcCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowOrcProcedure {
	/**
	 * Whether the Orc is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return OrcCommonConfiguration.ORCALLOW.get();
	}
}

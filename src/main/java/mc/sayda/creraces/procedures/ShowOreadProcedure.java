package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.NymphCommonConfiguration;

/**
 * Also one of the four flags ShowNymphsProcedure checks for the group.
 */
public class ShowOreadProcedure {
	/**
	 * Whether the Oread is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return NymphCommonConfiguration.OREADALLOW.get();
	}
}

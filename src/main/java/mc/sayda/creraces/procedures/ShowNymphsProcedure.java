package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.NymphCommonConfiguration;

public class ShowNymphsProcedure {
	/**
	 * Whether the Nymph group is offered on the selection pages: its allow flag in the config (any of its races allowed).
	 */
	public static boolean execute() {
		return (boolean) NymphCommonConfiguration.OREADALLOW.get() || (boolean) NymphCommonConfiguration.NAIADALLOW.get() || (boolean) NymphCommonConfiguration.DRYADALLOW.get() || (boolean) NymphCommonConfiguration.AURAIALLOW.get();
	}
}

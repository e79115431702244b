package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.NymphCommonConfiguration;

public class ShowNymphsProcedure {
	/**
	 * Whether the Nymph group is offered on the selection pages: its allow flag in the config (any of its races allowed).
	 */
	public static boolean execute() {
		// Shown while any of Oread, Naiad, Dryad or Aurai is allowed.
		return NymphCommonConfiguration.OREADALLOW.get() || NymphCommonConfiguration.NAIADALLOW.get() || NymphCommonConfiguration.DRYADALLOW.get() || NymphCommonConfiguration.AURAIALLOW.get();
	}
}

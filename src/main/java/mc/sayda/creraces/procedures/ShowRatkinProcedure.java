package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.RatkinCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowRatkinProcedure {
	/**
	 * Whether the Ratkin is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return RatkinCommonConfiguration.RATKINALLOW.get();
	}
}

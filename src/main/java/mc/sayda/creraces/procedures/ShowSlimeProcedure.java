package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.SlimeCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowSlimeProcedure {
	/**
	 * Whether the Slime is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return SlimeCommonConfiguration.SLIMEALLOW.get();
	}
}

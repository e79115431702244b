package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.ElfCommonConfiguration;

/**
 * Also one of the two flags ShowElvesProcedure checks for the group.
 */
public class ShowElfProcedure {
	/**
	 * Whether the Elf is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return ElfCommonConfiguration.ELFALLOW.get();
	}
}

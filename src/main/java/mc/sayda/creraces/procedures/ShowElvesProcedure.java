package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.ElfCommonConfiguration;

public class ShowElvesProcedure {
	/**
	 * Whether the Elves group is offered on the selection pages: its allow flag in the config (any of its races allowed).
	 */
	public static boolean execute() {
		// Shown while either the Elf or the Velox is allowed.
		return ElfCommonConfiguration.ELFALLOW.get() || ElfCommonConfiguration.VELOXALLOW.get();
	}
}

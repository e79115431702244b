package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.DwarfCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowDwarfProcedure {
	/**
	 * Whether the Dwarf is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return DwarfCommonConfiguration.DWARFALLOW.get();
	}
}

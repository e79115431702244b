package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.MermaidCommonConfiguration;

/**
 * The flag is read anew on every call; nothing is kept here.
 */
public class ShowMermaidProcedure {
	/**
	 * Whether the Mermaid is offered on the selection pages: its allow flag in the config.
	 */
	public static boolean execute() {
		return MermaidCommonConfiguration.MERMAIDALLOW.get();
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;

import net.minecraft.world.entity.Entity;

public class ShowDebugOptionsProcedure {
	/**
	 * The debug actions are offered while the RACEDEBUG config option is on, as the racedebug
	 * command is.
	 */
	public static boolean execute(Entity entity) {
		// Without an entity the options stay hidden, whatever the config says.
		if (entity == null)
			return false;
		return CreracesCommonConfiguration.RACEDEBUG.get();
	}
}

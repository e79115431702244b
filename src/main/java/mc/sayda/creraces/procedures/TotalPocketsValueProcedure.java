/*
 * Builds a display string from the world's saved TotalPockets, shown one lower and rounded, e.g.
 * 4.0 gives "TotalPockets: 3".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.level.LevelAccessor;

public class TotalPocketsValueProcedure {
	public static String execute(LevelAccessor world) {
		return "TotalPockets: " + Math.round(((CreracesModVariables.MapVariables.get(world).TotalPockets) - 1));
	}
}

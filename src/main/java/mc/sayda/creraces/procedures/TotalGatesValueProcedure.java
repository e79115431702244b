package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.level.LevelAccessor;

public class TotalGatesValueProcedure {
	/**
	 * The world keeps no count of gates of its own: each gate leads into a pocket, so the count of
	 * pockets made stands for it.
	 */
	public static String execute(LevelAccessor world) {
		// Math.round prints a whole count; for example, 3.0 pockets shows as 3, not 3.0.
		return "TotalGates: " + Math.round(CreracesModVariables.MapVariables.get(world).TotalPockets);
	}
}

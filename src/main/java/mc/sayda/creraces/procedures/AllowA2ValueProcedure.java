/*
 * Returns "AllowA2: " followed by the world's AllowA2 map variable in its string form, unrounded.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.level.LevelAccessor;

public class AllowA2ValueProcedure {
	public static String execute(LevelAccessor world) {
		return "AllowA2: " + CreracesModVariables.MapVariables.get(world).AllowA2;
	}
}

/*
 * Places the path at the given position through GenerateKitsunePathPlaceProcedure, but only while
 * the TORIIPATH kitsune option is enabled.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;

import net.minecraft.world.level.LevelAccessor;

public class GenerateKitsunePathOnTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (KitsuneCommonConfiguration.TORIIPATH.get()) {
			GenerateKitsunePathPlaceProcedure.execute(world, x, y, z);
		}
	}
}

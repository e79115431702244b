/*
 * Reads IsRace from the entity's player-variables capability and passes the same world,
 * coordinates and entity to one race procedure. The values 5.1 to 5.6 select the day, night,
 * spring, summer, autumn and winter fairy setups, and 14.1 selects the pixie setup.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MakeSpecificFairyProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// IsRace is compared by exact double equality, so only these literal values match. Any
		// other value, including one with a tiny rounding difference, falls through every branch
		// and does nothing. The capability is read again for each test.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.1) {
			MakeDayFairyProcedure.execute(world, x, y, z, entity);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.2) {
			MakeNightFairyProcedure.execute(world, x, y, z, entity);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.3) {
			MakeSpringFairyProcedure.execute(world, x, y, z, entity);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.4) {
			MakeSummerFairyProcedure.execute(world, x, y, z, entity);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.5) {
			MakeAutumnFairyProcedure.execute(world, x, y, z, entity);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.6) {
			MakeWinterFairyProcedure.execute(world, x, y, z, entity);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14.1) {
			MakePixieProcedure.execute(world, x, y, z, entity);
		}
	}
}

package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Dwarf passives, reached from IfRaceProcedure for IsRace 2. The code shows none to renew
 * each tick: its passives come from its events and items: the smelting pickup while sneaking, the
 * resistance its item stats give. So nothing is done here.
 */
public class IfDwarfProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 2; a passive that must be renewed each tick goes here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

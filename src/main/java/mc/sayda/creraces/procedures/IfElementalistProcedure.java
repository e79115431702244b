package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Elementalist passives, reached from IfRaceProcedure for IsRace 7. The code shows none
 * to renew each tick: its element effects are swapped by the Activate*Element procedures and act
 * on its hits. So nothing is done here.
 */
public class IfElementalistProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 7; a passive that must be renewed each tick goes here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Pixie passives, reached from IfRaceProcedure for IsRace 14.1. The code shows none to
 * renew each tick: its passives come from its events: poison and snatch on its hits, wings soaked
 * in water or rain, food and sugar. So nothing is done here.
 */
public class IfPixieProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 14.1; a passive that must be renewed each tick goes
	 * here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

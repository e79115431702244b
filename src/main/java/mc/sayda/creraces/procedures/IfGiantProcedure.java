package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Giant passives, reached from IfRaceProcedure for IsRace 11. The code shows none to
 * renew each tick: its strengths are the attribute modifiers its race applies, and grit from the
 * hits it takes. So nothing is done here.
 */
public class IfGiantProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 11; a passive that must be renewed each tick goes here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

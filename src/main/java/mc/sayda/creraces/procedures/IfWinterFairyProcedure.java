package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Winter Fairy passives, reached from IfFairyProcedure for IsRace 5.6. The code shows
 * none to renew each tick: it shares the fairy passives of the events (wings soaked in water or
 * rain, sugar and paper, food); unlike the day and night fairies it has no time-of-day effect and
 * no particle type of its own. So nothing is done here.
 */
public class IfWinterFairyProcedure {
	/**
	 * Kept as the per-tick hook IfFairyProcedure calls for 5.6; any passive that must be renewed
	 * each tick goes here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

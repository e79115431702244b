package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Golem passives, reached from IfRaceProcedure for IsRace 8. The code shows none to renew
 * each tick: its strengths are the skill attributes applied when its race is refreshed. So nothing
 * is done here.
 */
public class IfGolemProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 8; a passive that must be renewed each tick goes here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

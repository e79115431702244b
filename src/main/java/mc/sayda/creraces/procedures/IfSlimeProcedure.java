package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Slime passives, reached from IfRaceProcedure for IsRace 19. The code shows none to
 * renew each tick: its size is changed by its abilities (SlimeGrowProcedure,
 * SlimeShrinkProcedure). So nothing is done here.
 */
public class IfSlimeProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 19; a passive that must be renewed each tick goes here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

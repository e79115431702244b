package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Troll passives, reached from IfRaceProcedure for IsRace 15. The code shows none to
 * renew each tick: its passive is the maul mark and the bonus damage of its hits. So nothing is
 * done here.
 */
public class IfTrollProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 15; a passive that must be renewed each tick goes here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Per-tick Velox passives, reached from IfRaceProcedure for IsRace 12.2. The code shows none to
 * renew each tick: its passive is Foul Play, stacked and spent by its hits. So nothing is done
 * here.
 */
public class IfVeloxProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 12.2; it takes only the entity.
	 */
	public static void execute(Entity entity) {
	}
}

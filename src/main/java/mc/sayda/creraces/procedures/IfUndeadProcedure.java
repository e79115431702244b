package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Per-tick Undead passives, reached from IfRaceProcedure for IsRace 1. The code shows none to
 * renew each tick: its passives come from its events: souls on kills, remains and the summon
 * session on deaths, the extra damage on harassed mobs. So nothing is done here.
 */
public class IfUndeadProcedure {
	/**
	 * Kept as the per-tick hook for IsRace 1; a passive that must be renewed each tick goes here,
	 * not in the events.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}

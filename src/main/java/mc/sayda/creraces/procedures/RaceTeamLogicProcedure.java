package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;

/**
 * True when the other entity is on the caster's side: not an enemy by RaceTeamEnemyReturnProcedure
 * (the same race team, a pet of an owner on it, or the caster itself).
 */
public class RaceTeamLogicProcedure {
	public static boolean execute(Entity entity, Entity entityiterator) {
		if (entity == null || entityiterator == null)
			return false;
		return !RaceTeamEnemyReturnProcedure.execute(entity, entityiterator);
	}
}

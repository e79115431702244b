package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;

/**
 * The ally test DryadA4Procedure uses: true when the other entity is on the entity's team (the
 * "raceTeam" both carry), or is a pet whose owner is on it.
 */
public class RaceTeamLogicProcedure {
	public static boolean execute(Entity entity, Entity entityiterator) {
		// Without both entities there is nothing to compare, so neither counts as an ally.
		if (entity == null || entityiterator == null)
			return false;
		// The owner check runs only when the teams differ; a pet without an owner is not an ally.
		return entityiterator.getPersistentData().m_128461_("raceTeam").equals(entity.getPersistentData().m_128461_("raceTeam"))
				|| (entityiterator instanceof TamableAnimal _tamEnt && _tamEnt.m_269323_() != null
						&& _tamEnt.m_269323_().getPersistentData().m_128461_("raceTeam").equals(entity.getPersistentData().m_128461_("raceTeam")));
	}
}

package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;

/**
 * The enemy test, judged by the "raceTeam" string each entity keeps in persistent data; true means
 * entityiterator is treated as hostile to entity.
 */
public class RaceTeamEnemyReturnProcedure {
	public static boolean execute(Entity entity, Entity entityiterator) {
		// Without both entities nothing can be compared, so the answer is not an enemy.
		if (entity == null || entityiterator == null)
			return false;
		// The same test BabombCloseProcedure and OreadAttackProcedure write inline: never the
		// entity itself; untamed entities of another team, XOR tamed ones whose owner is on another team.
		return !(("" + entity).equals("" + entityiterator))
				&& (!((entityiterator instanceof TamableAnimal _entTamAnm ? _entTamAnm.m_21824_() : false)
						|| entityiterator.getPersistentData().m_128461_("raceTeam").equals(entity.getPersistentData().m_128461_("raceTeam")))
						^ (entityiterator instanceof TamableAnimal _tamEnt && _tamEnt.m_21824_()
								&& (entityiterator instanceof TamableAnimal _self ? _self.m_269323_() : null) != null
								&& !(entityiterator instanceof TamableAnimal _self ? _self.m_269323_() : null).getPersistentData().m_128461_("raceTeam")
										.equals(entity.getPersistentData().m_128461_("raceTeam"))));
	}
}

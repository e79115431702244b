/*
 * For a tamed summon with an owner, keeps the summon's persistent "raceTeam" string equal to the
 * owner's raceTeam and kills the summon once the owner's dz value differs from the summon's stored
 * "session" double. Entities without an owner are left untouched by both steps.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;

public class CrawlerOnTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ItemStack essence = ItemStack.f_41583_;
		// The team is only rewritten when it differs, which avoids a persistent-data write on
		// every call once the two match.
		if (((entity instanceof TamableAnimal _tamIsEnt ? _tamIsEnt.m_269323_() : null) != null
				&& !(((entity instanceof TamableAnimal _tamIsEnt ? _tamIsEnt.m_269323_() : null))
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.raceTeam.equals(
								(entity).getPersistentData().m_128461_("raceTeam")))) {
			(entity).getPersistentData().m_128359_("raceTeam", (((entity instanceof TamableAnimal _tamIsEnt
					? _tamIsEnt.m_269323_()
					: null)).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
		}
		// Remove the summon once its owner's session no longer matches the one it was created in
		if ((entity instanceof TamableAnimal _tamIsEnt ? _tamIsEnt.m_269323_() : null) != null
				&& ((((entity instanceof TamableAnimal _tamIsEnt ? _tamIsEnt.m_269323_() : null))
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).dz != (entity).getPersistentData()
				.m_128459_("session") && entity.m_6084_())) {
			// The isAlive check in the condition keeps this from running again on a summon that is
			// already dead.
			entity.m_6074_();
		}
	}
}

/*
 * Fills the summoning staff's empty "target1" and "target2" tags with "None", but only for
 * entities whose IsRace is 1.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class SummoningStaffStatusProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			// Only an empty string is replaced, so a target UUID that is already stored is left as
			// it is.
			if (itemstack.m_41784_().m_128461_("target1").equals("")) {
				itemstack.m_41784_().m_128359_("target1", "None");
			}
			if (itemstack.m_41784_().m_128461_("target2").equals("")) {
				itemstack.m_41784_().m_128359_("target2", "None");
			}
		}
	}
}

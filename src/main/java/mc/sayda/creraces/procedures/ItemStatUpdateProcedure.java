/*
 * Dispatches race-specific stat updates from the floored IsRace value: 6 runs
 * MermaidSwimspeedProcedure, 2 runs DwarfResistanceProcedure, and other values do nothing.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ItemStatUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Flooring means a stored value such as 6.4 still counts as race 6.
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 6) {
			MermaidSwimspeedProcedure.execute(entity);
		}
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 2) {
			DwarfResistanceProcedure.execute(entity);
		}
	}
}

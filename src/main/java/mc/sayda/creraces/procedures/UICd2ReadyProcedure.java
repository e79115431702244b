/*
 * Decides readiness from the entity's player variables UltimateCooldown2, IsRace and Energy, and
 * returns false for a null entity. Each field is read through its own capability lookup, and a
 * missing capability falls back to a new PlayerVariables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class UICd2ReadyProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// With IsRace 13 and a zero cooldown, only Energy decides, and it must be at least 80, so
		// Energy 79 returns false. With IsRace 13 and a nonzero cooldown, the else branch runs and
		// also returns false.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2 == 0
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			return ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).Energy >= 80);
		} else {
			// Any other IsRace needs a zero cooldown and must differ exactly from 0, 1, 7, 10 and
			// 12, with Energy not checked. A value such as 12.1 passes because the comparisons are
			// exact.
			return (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2 == 0
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 7
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 10
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 12
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 0;
		}
	}
}

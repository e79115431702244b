package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class KitsuneEarsStateReturnProcedure {
	/**
	 * Any raceStyle3 other than "ears_alt" reads as standard; a null entity gives an empty string.
	 */
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Throws if raceStyle3 is null. orElse builds a fresh PlayerVariables even when the
		// capability is present.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).raceStyle3.equals("ears_alt")) {
			return "Ears: Alternative";
		}
		return "Ears: Standard";
	}
}

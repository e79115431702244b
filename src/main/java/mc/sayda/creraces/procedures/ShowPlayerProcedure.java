package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;

public class ShowPlayerProcedure {
	/**
	 * The entity the mirror shows: the player looking into it.
	 */
	public static Entity execute(Entity entity) {
		// Returns the very entity given, null included; nothing is copied.
		return entity;
	}
}

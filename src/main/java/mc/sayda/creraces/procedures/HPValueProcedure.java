package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class HPValueProcedure {
	/**
	 * The entity's health, rounded; an entity that has none shows 0.
	 */
	public static String execute(Entity entity) {
		// A null entity gives an empty string, not "HP: 0".
		if (entity == null)
			return "";
		return "HP: " + "" + Math.round(entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : 0);
	}
}

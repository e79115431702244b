/*
 * Turns an entity's lost health into the number drawn for it; a null entity gives 0.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Maps missing health onto a 0–31 scale, where 0 means full.
 */
public class UIHealthShowProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		// Example: with max health 20 and health 5, the result is 31*15/20 = 23.25. A non-living
		// entity gets -1 for both values, so the numerator is zero.
		return 31 * (((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21233_() : -1) - ((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21223_() : -1))
				/ ((entity instanceof LivingEntity _livEnt) ? _livEnt.m_21233_() : -1);
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * The mode the fire staff shows: 1 while the holder carries the fire element, else 0.
 */
public class FireStaffReturnModeProcedure {
	/**
	 * A null entity, or one that is not living, reports 0, the same as having no element.
	 */
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get()))
			return 1;
		return 0;
	}
}

/*
 * Formats the entity's attack damage for display as "AT: " plus a whole number, or "" for a null
 * entity.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ATValueProcedure {
	/**
	 * The entity's attack damage attribute, modifiers included, rounded.
	 */
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Entities that are not living, or that lack the attribute, show "AT: 0".
		return "AT: " + "" + Math.round(entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0);
	}
}

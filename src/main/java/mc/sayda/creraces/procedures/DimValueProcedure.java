/*
 * Labels the entity's current dimension id as "Dim: namespace:path"; a null entity yields empty
 * text.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.world.entity.Entity;

public class DimValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "Dim: " + entity.m_9236_().m_46472_().m_135782_().toString();
	}
}

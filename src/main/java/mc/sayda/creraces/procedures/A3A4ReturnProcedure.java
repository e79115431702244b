/*
 * Returns true only for a non-null entity whose capability, or a fresh default, has SkillSelect 1,
 * so any other value makes both selector checks false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class A3A4ReturnProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).SkillSelect == 1) {
			return true;
		}
		return false;
	}
}

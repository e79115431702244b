/*
 * Returns true only when the entity is non-null and its player-variables capability, or a fresh
 * PlayerVariables if absent, has SkillSelect 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class A1A2ReturnProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).SkillSelect == 0) {
			return true;
		}
		return false;
	}
}

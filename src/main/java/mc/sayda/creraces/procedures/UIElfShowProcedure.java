/*
 * True only when the entity's IsRace player variable equals exactly 12.1; null gives false, and a
 * missing capability reads a new PlayerVariables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class UIElfShowProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        return (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1;
    }
}

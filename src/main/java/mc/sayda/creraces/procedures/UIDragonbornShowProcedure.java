/*
 * True when IsRace rounded down with Math.floor equals 3, so 3, 3.1 and 3.3 all match; null
 * entities give false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class UIDragonbornShowProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        return Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 3;
    }
}

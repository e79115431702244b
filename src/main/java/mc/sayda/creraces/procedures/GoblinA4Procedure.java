package mc.sayda.creraces.procedures;

import mc.sayda.creraces.entity.GoblinAirshipEntity;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Race 20 ability 4: like GoblinA2, lowers a ridden airship. Off the airship the code tells only
 * its slot and cooldown (GoblinCommonConfiguration.GOBLINA4), so it starts the A4 cooldown.
 */
public class GoblinA4Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Any IsRace other than 20 gets nothing at all.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20) {
			// On the airship, only the vertical speed is set, to -0.4, and the horizontal speed is
			// kept. No cooldown starts on that branch.
			if ((entity.m_20202_()) instanceof GoblinAirshipEntity && entity.m_20159_()) {
				(entity.m_20202_()).m_20256_(new Vec3((entity.m_20202_()).m_20184_().m_7096_(), -0.4, (entity.m_20202_()).m_20184_().m_7094_()));
			} else {
				SetA4CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_()
						: 0);
			}
		}
	}
}

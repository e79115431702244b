package mc.sayda.creraces.procedures;

import mc.sayda.creraces.entity.GoblinAirshipEntity;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Race 20 ability 2: lowers a ridden airship (the counterpart of GoblinA1's lift, stopped by
 * releasing the primary key), otherwise drops a babomb on the goblin's race team, which blows up
 * next to an enemy (BabombCloseProcedure), and starts the A2 cooldown.
 */
public class GoblinA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Any IsRace other than 20 gets nothing at all.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20) {
			// On the airship, only the vertical speed is set, to -0.4, and the horizontal speed is
			// kept. This branch spawns nothing and starts no cooldown.
			if ((entity.m_20202_()) instanceof GoblinAirshipEntity && entity.m_20159_()) {
				(entity.m_20202_()).m_20256_(new Vec3((entity.m_20202_()).m_20184_().m_7096_(), -0.4, (entity.m_20202_()).m_20184_().m_7094_()));
			} else {
				// The babomb spawns only on a server level. The cooldown below starts either way,
				// even when the spawn returns null.
				if (world instanceof ServerLevel _level) {
					Entity entityinstance = CreracesModEntities.BABOMB.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
					if (entityinstance != null) {
						// The babomb takes the goblin's raceTeam, as the elementalist's summons
						// do, so team checks count it as the goblin's ally.
						entityinstance.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						_level.m_7967_(entityinstance);
					}
				}
				SetA2CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
						: 0);
			}
		}
	}
}

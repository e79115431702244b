/*
 * Handles a death involving two entities. On a server level it creates a remains entity at the
 * dead entity's block position, stores the dead entity's max health in the remains' persistent
 * data, tames it to a Player source and passes it to the level. Then, on any level, it lowers the
 * source entity's dx counter by one when dx is positive.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RemainsSpawnLogicProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are required: the remains take entity's position and health, and the dx
		// counter belongs to sourceentity.
		if (entity == null || sourceentity == null)
			return;
		if (world instanceof ServerLevel _level) {
			// The spawn reason is MOB_SUMMONED, and the null arguments supply no extra data; a
			// null result skips all the setup below.
			Entity entityToSpawn = CreracesModEntities.REMAINS.get().m_262451_(_level, null, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED, false, false);
			if (entityToSpawn != null) {
				// The float read from the world is scaled by 360F, so 0.25 gives 90.
				entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
				// remember the dead entity's max health on the remains
				entityToSpawn.getPersistentData().m_128347_("maxhealth", entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1.0);
				entityToSpawn.m_20331_(true);
				// The remains are tamed only when they are a TamableAnimal and the source is a
				// Player; otherwise they stay unowned.
				if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
					_toTame.m_21828_(_owner);
				_level.m_7967_(entityToSpawn);
			}
		}
		// With a missing capability the read falls back to a fresh PlayerVariables, while the
		// ifPresent write does nothing. For example, dx 3 becomes 2, and dx 0 stays 0.
		if (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dx > 0) {
			{
				double _setval = sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dx - 1;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dx = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
		}
	}
}

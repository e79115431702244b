/*
 * Spawns a REMAINS_UNDEAD entity where a victim died and charges one point of dx from the source's
 * capability. Only a ServerLevel spawns anything, but the dx charge runs on every call.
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

public class UndeadRemainsSpawnLogicProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity source) {
		if (entity == null || source == null)
			return;
		if (world instanceof ServerLevel _level) {
			Entity entityToSpawn = CreracesModEntities.REMAINS_UNDEAD.get().m_262451_(_level, null, null,
					BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED, false, false);
			if (entityToSpawn != null) {
				// Gives the remains a random facing between 0 and 360 degrees.
				entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
				// The victim's max health is stored under maxhealth, or -1 when the victim is not
				// a LivingEntity.
				entityToSpawn.getPersistentData().m_128347_("maxhealth", entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
				entityToSpawn.m_20331_(true);
				// The remains are tamed only when the source is a Player; any other source leaves
				// them untamed.
				if (entityToSpawn instanceof TamableAnimal _toTame && source instanceof Player _owner)
					_toTame.m_21828_(_owner);
				_level.m_7967_(entityToSpawn);
			}
		}
		// The charge applies even when nothing spawned. A dx of 3 becomes 2, and a dx of 0 is left
		// alone.
		if ((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).dx > 0) {
			{
				double _setval = ((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dx - 1);
				source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dx = _setval;
					capability.syncPlayerVariables(source);
				});
			}
		}
	}
}

/*
 * Handles an interaction between sourceentity and a goblin turret entity. When sourceentity's
 * m_6144_ is true and the turret is a TamableAnimal whose m_21830_ holds for sourceentity, the
 * turret is dismantled: a GOBLIN_TURRET_CRATE drops at x,y,z, a tier-2 turret also drops
 * MACHINE_UPGRADE_1, and the turret is removed. Otherwise a tier-1 turret that passes the same
 * m_21830_ check is replaced by a GOBLIN_TURRET_2 entity if sourceentity holds MACHINE_UPGRADE_1.
 * The main hand is checked before the other hand, and m_41774_(1) is then called on the stack that
 * matched.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.entity.GoblinTurretTier1Entity;
import mc.sayda.creraces.entity.GoblinTurretTier2Entity;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class GoblinTurretUpgradeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		// Either entity being null ends the call with no drop, removal or upgrade.
		if (entity == null || sourceentity == null)
			return;
		// This branch is tested first, so a tier-1 turret whose owner has m_6144_ true is
		// dismantled even when an upgrade item is in hand.
		if ((sourceentity.m_6144_())
				&& (entity instanceof TamableAnimal _tamIsTame0 && sourceentity instanceof LivingEntity _ownerLE0 ? _tamIsTame0.m_21830_(_ownerLE0) : false)) {
			if (world instanceof ServerLevel _level) {
				// The crate is only created on a ServerLevel, but the removal below depends on the
				// turret's own level, not on world.
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CreracesModItems.GOBLIN_TURRET_CRATE.get()));
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
			// The type check means only a tier-2 turret returns the upgrade item, so tier 1 yields
			// the crate alone and tier 2 yields crate plus upgrade.
			if ((entity instanceof GoblinTurretTier2Entity) && world instanceof ServerLevel) {
				ItemEntity entityToSpawn = new ItemEntity((ServerLevel) world, x, y, z, new ItemStack(CreracesModItems.MACHINE_UPGRADE_1.get()));
				entityToSpawn.m_32010_(10);
				((ServerLevel) world).m_7967_(entityToSpawn);
			}
			// Removal only happens where the turret's level reports m_5776_ as false.
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		} else if (((entity instanceof TamableAnimal _tamIsTame1 && sourceentity instanceof LivingEntity _ownerLE1 ? _tamIsTame1.m_21830_(_ownerLE1) : false)
				&& (entity instanceof GoblinTurretTier1Entity))) {
			// If sourceentity is not a LivingEntity, the item of ItemStack.f_41583_ is compared
			// instead.
			if ((((sourceentity instanceof LivingEntity _living ? _living.m_21205_() : ItemStack.f_41583_)).m_41720_() == CreracesModItems.MACHINE_UPGRADE_1.get())) {
				if (world instanceof ServerLevel _level) {
					// The new turret is placed at the block position of the old turret's
					// coordinates, not at x,y,z.
					Entity entityToSpawn = (CreracesModEntities.GOBLIN_TURRET_2.get()).m_262451_(_level, null, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							MobSpawnType.MOB_SUMMONED, false, false);
					if (entityToSpawn != null) {
						entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
						// m_21828_ is only called when sourceentity is a Player, so any other
						// source leaves the new turret without that call.
						if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						// raceTeam is copied from sourceentity's capability; without one,
						// orElseGet supplies a fresh PlayerVariables and its default raceTeam.
						entityToSpawn.getPersistentData().m_128359_("raceTeam", (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						// The old turret is removed before the new one is added, so both are never
						// in the level at once.
						if (!entity.m_9236_().m_5776_())
							entity.m_146870_();
						_level.m_7967_(entityToSpawn);
					}
				}
				((sourceentity instanceof LivingEntity _living ? _living.m_21205_() : ItemStack.f_41583_)).m_41774_(1);
			} else if (((sourceentity instanceof LivingEntity _living ? _living.m_21206_() : ItemStack.f_41583_)).m_41720_() == CreracesModItems.MACHINE_UPGRADE_1.get()) {
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = (CreracesModEntities.GOBLIN_TURRET_2.get()).m_262451_(_level, null, null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							MobSpawnType.MOB_SUMMONED, false, false);
					if (entityToSpawn != null) {
						entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
						if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						entityToSpawn.getPersistentData().m_128359_("raceTeam", (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						if (!entity.m_9236_().m_5776_())
							entity.m_146870_();
						_level.m_7967_(entityToSpawn);
					}
				}
				((sourceentity instanceof LivingEntity _living ? _living.m_21206_() : ItemStack.f_41583_)).m_41774_(1);
			}
		}
	}
}

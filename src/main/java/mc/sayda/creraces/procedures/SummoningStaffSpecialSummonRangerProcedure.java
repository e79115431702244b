/*
 * Raises a stronger ranger summon at the spot of the entity whose UUID is stored on the staff in
 * the caster's main hand. The UUID is read from the staff's "target2" tag and resolved on the
 * server, and the entity type tag of that entity picks the result: creraces:undead_summon_1 gives
 * RANGER_2 with tier 2, and creraces:undead_summon_2 gives RANGER_3 with tier 3. The new mob gets
 * the caster's team, the staff mode, a max health, a session number and, for tamable mobs, the
 * caster as owner. One off-hand item is used per summon. Any other case only sends the caster a
 * failure message.
 */
package mc.sayda.creraces.procedures;

import java.util.UUID;

import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class SummoningStaffSpecialSummonRangerProcedure {
	/**
	 * entity supplies the stored "maxhealth" value and sourceentity is the caster holding the
	 * staff; both must be non-null or nothing happens.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// target keeps the result of each lookup, but the spawn position later resolves the UUID
		// from the staff again rather than reusing it.
		Entity target = null;
		Entity check = null;
		// The held staff stores the UUID of the entity to raise under "target2"
		if ((target = new Object() {
			// Returns null on the client or when the stored string is not a UUID. For example,
			// "None", which the status procedure writes into an unset "target2", makes
			// UUID.fromString throw; the exception is caught, so the lookup gives null and this
			// branch is skipped.
			public Entity getEntityByUUID(LevelAccessor world, String uuid) {
				if (world instanceof ServerLevel level) {
					try {
						return level.m_8791_(UUID.fromString(uuid));
					} catch (Exception e) {
						return null;
					}
				}
				return null;
			}
		}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))) != null && target.m_6095_()
				.m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_1")))) {
			// Spawning needs a ServerLevel, so on a client level a matching target produces
			// neither a mob nor the failure message.
			if (world instanceof ServerLevel _level) {
				// The position is the block that contains the target's coordinates, rounded down
				// on each axis. For example, x 10.7, y 64.0, z -3.2 gives block 10, 64, -4.
				Entity entityToSpawn = CreracesModEntities.RANGER_2.get().m_262451_(_level, null, null,
						BlockPos.m_274561_((new Object() {
							public Entity getEntityByUUID(LevelAccessor world, String uuid) {
								if (world instanceof ServerLevel level) {
									try {
										return level.m_8791_(UUID.fromString(uuid));
									} catch (Exception e) {
										return null;
									}
								}
								return null;
							}
						}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))).m_20185_(),
								(new Object() {
									public Entity getEntityByUUID(LevelAccessor world, String uuid) {
										if (world instanceof ServerLevel level) {
											try {
												return level.m_8791_(UUID.fromString(uuid));
											} catch (Exception e) {
												return null;
											}
										}
										return null;
									}
								}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))).m_20186_(),
								(new Object() {
									public Entity getEntityByUUID(LevelAccessor world, String uuid) {
										if (world instanceof ServerLevel level) {
											try {
												return level.m_8791_(UUID.fromString(uuid));
											} catch (Exception e) {
												return null;
											}
										}
										return null;
									}
								}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))).m_20189_()),
						MobSpawnType.MOB_SUMMONED, false, false);
				if (entityToSpawn != null) {
					// A random float from 0 up to but not including 1, times 360, gives a yaw in
					// degrees. For example, 0.25 turns the mob to 90.
					entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
					// The summon takes the caster's raceTeam from the player capability, so it can
					// be matched to the caster's side.
					entityToSpawn.getPersistentData().m_128359_("raceTeam",
							(sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
					// The staff's "mode" value is copied from the main-hand item as it stands at
					// the moment of summoning.
					entityToSpawn.getPersistentData().m_128347_("mode", (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("mode"));
					// A tier of 2 marks the first upgrade path; the second branch writes 3
					// instead.
					entityToSpawn.getPersistentData().m_128347_("tier", 2);
					// Max health comes from entity's persistent data, not from the caster or the
					// raised target.
					entityToSpawn.getPersistentData().m_128347_("maxhealth", entity.getPersistentData().m_128459_("maxhealth"));
					// The caster's dz variable is stored as "session".
					entityToSpawn.getPersistentData().m_128347_("session", (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz);
					// Ownership is set only when the new mob is tamable and the caster is a
					// player.
					if ((entityToSpawn) instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
						_toTame.m_21828_(_owner);
					// Consume one item from the off hand
					(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41774_(1);
					_level.m_7967_(entityToSpawn);
				}
			}
		} else if ((target = new Object() {
			public Entity getEntityByUUID(LevelAccessor world, String uuid) {
				if (world instanceof ServerLevel level) {
					try {
						return level.m_8791_(UUID.fromString(uuid));
					} catch (Exception e) {
						return null;
					}
				}
				return null;
			}
		}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))) != null && target.m_6095_()
				.m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_2")))) {
			if (world instanceof ServerLevel _level) {
				// The steps match the first branch, with RANGER_3 as the type and 3 as the tier.
				Entity entityToSpawn = CreracesModEntities.RANGER_3.get().m_262451_(_level, null, null,
						BlockPos.m_274561_((new Object() {
							public Entity getEntityByUUID(LevelAccessor world, String uuid) {
								if (world instanceof ServerLevel level) {
									try {
										return level.m_8791_(UUID.fromString(uuid));
									} catch (Exception e) {
										return null;
									}
								}
								return null;
							}
						}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))).m_20185_(),
								(new Object() {
									public Entity getEntityByUUID(LevelAccessor world, String uuid) {
										if (world instanceof ServerLevel level) {
											try {
												return level.m_8791_(UUID.fromString(uuid));
											} catch (Exception e) {
												return null;
											}
										}
										return null;
									}
								}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))).m_20186_(),
								(new Object() {
									public Entity getEntityByUUID(LevelAccessor world, String uuid) {
										if (world instanceof ServerLevel level) {
											try {
												return level.m_8791_(UUID.fromString(uuid));
											} catch (Exception e) {
												return null;
											}
										}
										return null;
									}
								}.getEntityByUUID(world, (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("target2"))).m_20189_()),
						MobSpawnType.MOB_SUMMONED, false, false);
				if (entityToSpawn != null) {
					entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
					entityToSpawn.getPersistentData().m_128359_("raceTeam",
							(sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
					entityToSpawn.getPersistentData().m_128347_("mode", (sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("mode"));
					entityToSpawn.getPersistentData().m_128347_("tier", 3);
					entityToSpawn.getPersistentData().m_128347_("maxhealth", entity.getPersistentData().m_128459_("maxhealth"));
					entityToSpawn.getPersistentData().m_128347_("session", (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz);
					if ((entityToSpawn) instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
						_toTame.m_21828_(_owner);
					// Consume one item from the off hand
					(sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41774_(1);
					_level.m_7967_(entityToSpawn);
				}
			}
		} else {
			// The failure text goes to chat, not the action bar, and is sent only on the server
			// side so the player sees it once.
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Summoning failed! (Ranger)"), false);
		}
	}
}

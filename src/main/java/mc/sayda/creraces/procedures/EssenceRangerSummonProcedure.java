/*
 * Handles a summon action for an entity whose race flag IsRace equals 1. It first plays particles
 * and a sound at a point derived from a 5-block ray from the entity. It then picks exactly one of
 * three tiers from the "tier" tag on the stack read through m_21205_, and spawns the matching
 * RANGER_1, RANGER_2 or RANGER_3 entity there. That summon is tagged, tamed to a player caster and
 * followed by a shrink of the stack. PassiveStacks and dy in the caster's player-variables
 * capability are the shared state: each tier needs both to reach its cost (1, 2 or 4) and
 * subtracts that cost from both. Otherwise a message explains why nothing happened.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stateless holder for one static entry point; every value it uses comes from the arguments, the
 * capability or the stack's tag.
 */
public class EssenceRangerSummonProcedure {
	/**
	 * Does nothing for a null entity. The world argument only gates server-only work (particles,
	 * spawning) and supplies the random source for the summon's rotation. All reads and writes go
	 * through the entity's capability.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Reads use orElseGet(PlayerVariables::new), so an entity without the capability is
		// checked against a fresh default object. Writes use ifPresent, so for such an entity the
		// deductions below change nothing.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			// Effects play at the block the entity is looking at, up to 5 blocks away
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 1
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") >= 1) {
				// The ray's hit block is turned into a point on top of that block: x and z are
				// rounded and offset by 0.5 to reach the block's centre, and y is raised by 1. For
				// a hit at block (10, 64, -3) the point is (10.5, 65, -2.5). The summon uses this
				// same point. These effects only require a tier of at least 1, so they can play
				// even when no tier branch below succeeds.
				if (world instanceof ServerLevel _level)
					_level
							.m_8767_(ParticleTypes.f_123762_,
									Math.round(entity.m_9236_()
											.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
													ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123341_())
											+ 0.5,
									entity.m_9236_()
											.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
													ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123342_() + 1,
									Math.round(entity.m_9236_()
											.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
													ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123343_())
											+ 0.5,
									50, 0.1, 0.1, 0.1, 0.1);
				// The two branches split on m_5776_: one calls m_5594_ with a null player and one
				// calls m_7785_ with false as the last argument, both for the same totem sound at
				// volume 0.1 and pitch 2.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(Math.round(entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, entity))
								.m_82425_().m_123341_()) + 0.5, entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_() + 1,
								Math.round(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_()) + 0.5),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.totem.use")), SoundSource.NEUTRAL, 0.1f, 2f);
					} else {
						_level.m_7785_(Math.round(entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, entity))
								.m_82425_().m_123341_()) + 0.5, entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_() + 1,
								Math.round(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_()) + 0.5,
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.totem.use")), SoundSource.NEUTRAL, 0.1f, 2f, false);
					}
				}
			}
			// The three branches compare tier with ==, so only tags of exactly 1, 2 or 3 can
			// summon; any other tier value falls through to the messages. Costs are 1, 2 and 4,
			// and both PassiveStacks and dy must each reach the cost. For example, PassiveStacks
			// 5, dy 3 and tier 2 pass the second branch, spawn RANGER_2 and leave PassiveStacks 3
			// and dy 1.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 1
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") == 1) {
				{
					if (world instanceof ServerLevel _level) {
						// Spawns at the same on-top-of-hit-block point used for the effects,
						// converted to a BlockPos, with MOB_SUMMONED as the spawn type.
						Entity entityinstance = CreracesModEntities.RANGER_1.get().m_262451_(_level, null, null,
								BlockPos.m_274561_(Math.round(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_()) + 0.5, entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_() + 1,
										Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_()) + 0.5),
								MobSpawnType.MOB_SUMMONED, false, false);
						// The spawn call can return null. The tags, taming, stack shrink and
						// m_7967_ only run when a summon was actually created.
						if (entityinstance != null) {
							// The random float is multiplied by 360, so the summon faces a random
							// yaw in degrees.
							entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
							// The caster's raceTeam string is copied onto the summon's persistent
							// data, along with mode 0 and the tier number below.
							entityinstance.getPersistentData().m_128359_("raceTeam",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
							entityinstance.getPersistentData().m_128347_("mode", 0);
							entityinstance.getPersistentData().m_128347_("tier", 1);
							// The summon's "session" is set from the caster's dz at this moment;
							// later changes to dz are not copied.
							entityinstance.getPersistentData().m_128347_("session", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz);
							// "maxhealth" is read from the same stack tag that supplied "tier", so
							// the stack's data sets the summon's value.
							entityinstance.getPersistentData().m_128347_("maxhealth", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("maxhealth"));
							// Ownership is only set when the summon is a TamableAnimal and the
							// caster is a Player; otherwise the summon has no owner through this
							// path.
							if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
								_toTame.m_21828_(_owner);
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
							// m_7967_ runs last, after rotation, tags, owner and the stack shrink
							// have all been applied to the summon.
							_level.m_7967_(entityinstance);
						}
					}
				}
				{
					// This deduction sits outside the ServerLevel and null checks. Once the branch
					// is chosen, PassiveStacks drops by 1 even if no summon was spawned.
					// syncPlayerVariables runs after each field change.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveStacks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A74" + "-1 Soul" + " (Souls: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")"), true);
				{
					// dy is lowered by the same cost as PassiveStacks, with its own capability
					// update and sync.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 2
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 2
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") == 2) {
				{
					if (world instanceof ServerLevel _level) {
						Entity entityinstance = CreracesModEntities.RANGER_2.get().m_262451_(_level, null, null,
								BlockPos.m_274561_(Math.round(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_()) + 0.5, entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_() + 1,
										Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_()) + 0.5),
								MobSpawnType.MOB_SUMMONED, false, false);
						if (entityinstance != null) {
							entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
							entityinstance.getPersistentData().m_128359_("raceTeam",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
							entityinstance.getPersistentData().m_128347_("mode", 0);
							entityinstance.getPersistentData().m_128347_("tier", 2);
							entityinstance.getPersistentData().m_128347_("session", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz);
							entityinstance.getPersistentData().m_128347_("maxhealth", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("maxhealth"));
							if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
								_toTame.m_21828_(_owner);
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
							_level.m_7967_(entityinstance);
						}
					}
				}
				{
					// Tier 2 cost: PassiveStacks drops by 2 whether or not the RANGER_2 spawn
					// produced an entity.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveStacks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A74" + "-2 Soul" + " (Souls: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")"), true);
				{
					// dy drops by 2 to match the tier 2 cost.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 4
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 4
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") == 3) {
				{
					if (world instanceof ServerLevel _level) {
						Entity entityinstance = CreracesModEntities.RANGER_3.get().m_262451_(_level, null, null,
								BlockPos.m_274561_(Math.round(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_()) + 0.5, entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_() + 1,
										Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((5))), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_()) + 0.5),
								MobSpawnType.MOB_SUMMONED, false, false);
						if (entityinstance != null) {
							entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
							entityinstance.getPersistentData().m_128359_("raceTeam",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
							entityinstance.getPersistentData().m_128347_("mode", 0);
							entityinstance.getPersistentData().m_128347_("tier", 3);
							entityinstance.getPersistentData().m_128347_("session", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz);
							entityinstance.getPersistentData().m_128347_("maxhealth", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("maxhealth"));
							if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
								_toTame.m_21828_(_owner);
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
							_level.m_7967_(entityinstance);
						}
					}
				}
				{
					// Tier 3 cost: PassiveStacks drops by 4, the largest cost of the three
					// branches.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveStacks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A74" + "-4 Soul" + " (Souls: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")"), true);
				{
					// dy drops by 4 to match the tier 3 cost.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy <= 0) {
				// Reached when no tier branch matched and dy is 0 or less. This is checked before
				// the soul-count message, so dy 0 shows this text even if PassiveStacks is also
				// short.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(

							"You've reached the summon cap!"), true);
			} else {
				// Reached when dy is positive but no branch matched. For example, tier 3 with
				// PassiveStacks 3 and dy 5 fails the cost of 4 and shows this text; so does a tier
				// tag outside 1 to 3.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You don't have enough Soul(s) to reanimate this summon!"), true);
			}
		} else {
			// An IsRace value other than 1 gets this message only; no effects, spawn or deductions
			// happen. The player check ensures only players receive it.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can feel a strange energy emanating from it"), true);
		}
	}
}

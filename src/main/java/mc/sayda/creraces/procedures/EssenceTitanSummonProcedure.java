/*
 * Runs a summon attempt for an entity whose player variables mark IsRace as 1. The titan entity
 * type comes from the "tier" number in the tag of the stack returned by m_21205_, with one branch
 * each for tiers 1, 2 and 3. Every position used is the block hit by a ClipContext ray of length 5
 * from the entity, which ignores fluids, and that ray is recast for each coordinate rather than
 * stored. A matching tier spawns the titan there and copies raceTeam, dz and the stack's maxhealth
 * into its persistent data. It then calls m_41774_(1) on the stack and lowers both PassiveStacks
 * and dy by the tier's cost. Failed attempts only send the entity a status message.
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
import net.minecraft.world.entity.EntityType;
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
 * Holds only a static entry point and keeps no state between calls, so every counter it reads or
 * changes lives in the entity's player-variables capability.
 */
public class EssenceTitanSummonProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity has no capability or position to read, so nothing happens at all.
		if (entity == null)
			return;
		// Only IsRace equal to 1 reaches the summon logic. Any other value skips straight to the
		// message at the bottom.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			// The effect check uses the lowest costs: one PassiveStacks, one dy and a tier of at
			// least 1. It therefore holds whenever a tier branch below can run, and also in some
			// cases where none does. For example, tier 3 with one soul and one dy plays the
			// particles and sound, but then only gets the not-enough message.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 1
					&& ((entity instanceof LivingEntity _entGetArmor0) ? _entGetArmor0.m_21205_() : ItemStack.f_41583_).m_41784_()
							.m_128459_("tier") >= 1) {
				// Each coordinate is the hit block's x or z plus 0.5, or its y plus 1, which
				// centres the point on top of that block. Hitting block (10, 64, -3) gives (10.5,
				// 65, -2.5). Math.round leaves the integer block coordinates unchanged.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123762_,
							(Math.round(entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123341_())
									+ 0.5),
							(entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123342_())
									+ 1,
							(Math.round(entity.m_9236_()
									.m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_())
									+ 0.5),
							50, 0.1, 0.1, 0.1, 0.1);
				// Sound is only played for a Level. The two branches cover both values of m_5776_:
				// one passes a null player to m_5594_, and the other calls m_7785_ with a trailing
				// false. Both use the same point, a volume of 0.1 and a pitch of 2.
				if (world instanceof Level _level) {
					if (!_level.m_5776_())
						_level.m_5594_(null,
								BlockPos.m_274561_((Math.round(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1f),
												entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123341_())
										+ 0.5),
										(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_())
												+ 1,
										(Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_())
												+ 0.5)),
								(ForgeRegistries.SOUND_EVENTS
										.getValue(ResourceLocation.parse("item.totem.use"))),
								SoundSource.NEUTRAL, (float) 0.1, (float) 2);
					else
						_level.m_7785_((Math.round(entity.m_9236_()
								.m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE, entity))
								.m_82425_().m_123341_())
								+ 0.5),
								(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1f),
												entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_())
										+ 1,
								(Math.round(entity.m_9236_()
										.m_45547_(new ClipContext(entity.m_20299_(1f),
												entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
												ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_())
										+ 0.5),
								(ForgeRegistries.SOUND_EVENTS
										.getValue(ResourceLocation.parse("item.totem.use"))),
								SoundSource.NEUTRAL, (float) 0.1, (float) 2, false);
				}
			}
			// The tier branches form an else-if chain keyed on the exact tier, with costs of 1, 2
			// and 4 taken from both PassiveStacks and dy. For example, tier 2 with 1 soul and 3 dy
			// fails all three branches. Since dy is still above 0, it ends at the not-enough
			// Soul(s) message.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
					.PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 1
					&& ((entity instanceof LivingEntity _entGetArmor1) ? _entGetArmor1.m_21205_() : ItemStack.f_41583_).m_41784_()
							.m_128459_("tier") == 1) {
				{
					// _ent stays null outside a ServerLevel, and then none of the setup below
					// runs.
					Entity _ent = null;
					if (world instanceof ServerLevel _level) {
						// The titan spawns at the same centred hit point used for the effects, so
						// it appears where the particles were shown.
						_ent = ((EntityType) CreracesModEntities.TITAN_1.get()).m_262451_(_level, null, null,
								BlockPos.m_274561_(
										(Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123341_())
												+ 0.5),
										(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_())
												+ 1,
										(Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_())
												+ 0.5)),
								MobSpawnType.MOB_SUMMONED, false, false);
					}
					if (_ent != null) {
						// The angle set is a random value from the world's random source times
						// 360, giving a random direction in degrees.
						_ent.m_146922_(world.m_213780_().m_188501_() * 360);
						// The persistent data ties the summon to its summoner. raceTeam and dz
						// (stored under "session") come from the player variables, tier matches
						// this branch, mode starts at 0, and maxhealth is copied from the stack's
						// tag.
						_ent.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						_ent.getPersistentData().m_128347_("mode", 0);
						_ent.getPersistentData().m_128347_("tier", 1);
						_ent.getPersistentData().m_128347_("session",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
										.dz);
						_ent.getPersistentData().m_128347_("maxhealth",
								((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
										.m_41784_().m_128459_("maxhealth"));
						// An owner is only set when the titan is a TamableAnimal and the summoner
						// is a Player. Otherwise no owner is assigned.
						if (_ent instanceof TamableAnimal _toTame && entity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						((entity instanceof LivingEntity _entSetItem) ? _entSetItem.m_21205_() : ItemStack.f_41583_).m_41774_(1);
						// All tags and the m_41774_ call are applied before m_7967_ passes the
						// entity to the level, so it enters the level already configured.
						if (world instanceof ServerLevel _level)
							_level.m_7967_(_ent);
					}
				}
				{
					// The cost is taken after the spawn block, whether or not _ent was created.
					// The value is read through orElseGet but written only through ifPresent, so
					// an entity without the capability keeps its counters unchanged.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
							.PassiveStacks - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
							null)
							.ifPresent(capability -> {
								// The lambda uses the already computed _setval, so the new count
								// is fixed before ifPresent runs.
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				// The message reads PassiveStacks after the update, and because the field holds a
				// double, 3 souls become "-1 Soul (Souls: 2.0)".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component
							.m_237113_(("\u00A74-1 Soul (Souls: "
									+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks
									+ ")")),
							true);
				{
					// dy drops by the same cost as PassiveStacks. With dy at 1, a second tier 1
					// summon fails its dy >= 1 check and ends at the summon cap message.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy
							- 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
							null)
							.ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
					.PassiveStacks >= 2
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 2
					&& ((entity instanceof LivingEntity _entGetArmor3) ? _entGetArmor3.m_21205_() : ItemStack.f_41583_).m_41784_()
							.m_128459_("tier") == 2) {
				{
					Entity _ent = null;
					if (world instanceof ServerLevel _level) {
						// The steps match tier 1, but this branch uses TITAN_2, stores tier 2 and
						// costs 2 from both counters.
						_ent = ((EntityType) CreracesModEntities.TITAN_2.get()).m_262451_(_level, null, null,
								BlockPos.m_274561_(
										(Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123341_())
												+ 0.5),
										(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_())
												+ 1,
										(Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_())
												+ 0.5)),
								MobSpawnType.MOB_SUMMONED, false, false);
					}
					if (_ent != null) {
						_ent.m_146922_(world.m_213780_().m_188501_() * 360);
						_ent.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						_ent.getPersistentData().m_128347_("mode", 0);
						_ent.getPersistentData().m_128347_("tier", 2);
						_ent.getPersistentData().m_128347_("session",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
										.dz);
						_ent.getPersistentData().m_128347_("maxhealth",
								((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
										.m_41784_().m_128459_("maxhealth"));
						if (_ent instanceof TamableAnimal _toTame && entity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						((entity instanceof LivingEntity _entSetItem) ? _entSetItem.m_21205_() : ItemStack.f_41583_).m_41774_(1);
						if (world instanceof ServerLevel _level)
							_level.m_7967_(_ent);
					}
				}
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
							.PassiveStacks - 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
							null)
							.ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				// This shows the balance after 2 are removed, so 5 souls appear as "Souls: 3.0".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component
							.m_237113_(("\u00A74-2 Soul (Souls: "
									+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks
									+ ")")),
							true);
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy
							- 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
							null)
							.ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
					.PassiveStacks >= 4
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 4
					&& ((entity instanceof LivingEntity _entGetArmor5) ? _entGetArmor5.m_21205_() : ItemStack.f_41583_).m_41784_()
							.m_128459_("tier") == 3) {
				{
					Entity _ent = null;
					if (world instanceof ServerLevel _level) {
						// Tier 3 uses TITAN_3 and costs 4. A tier 3 stack with 3 souls and 5 dy
						// fails this check and falls through to the not-enough message.
						_ent = ((EntityType) CreracesModEntities.TITAN_3.get()).m_262451_(_level, null, null,
								BlockPos.m_274561_(
										(Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123341_())
												+ 0.5),
										(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123342_())
												+ 1,
										(Math.round(entity.m_9236_()
												.m_45547_(new ClipContext(entity.m_20299_(1f),
														entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_((double) 5)), ClipContext.Block.OUTLINE,
														ClipContext.Fluid.NONE, entity))
												.m_82425_().m_123343_())
												+ 0.5)),
								MobSpawnType.MOB_SUMMONED, false, false);
					}
					if (_ent != null) {
						_ent.m_146922_(world.m_213780_().m_188501_() * 360);
						_ent.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						_ent.getPersistentData().m_128347_("mode", 0);
						_ent.getPersistentData().m_128347_("tier", 3);
						_ent.getPersistentData().m_128347_("session",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
										.dz);
						_ent.getPersistentData().m_128347_("maxhealth",
								((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
										.m_41784_().m_128459_("maxhealth"));
						if (_ent instanceof TamableAnimal _toTame && entity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						((entity instanceof LivingEntity _entSetItem) ? _entSetItem.m_21205_() : ItemStack.f_41583_).m_41774_(1);
						if (world instanceof ServerLevel _level)
							_level.m_7967_(_ent);
					}
				}
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
							.PassiveStacks - 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
							null)
							.ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				// This shows the balance after 4 are removed, so 6 souls appear as "Souls: 2.0".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component
							.m_237113_(("\u00A74-4 Soul (Souls: "
									+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks
									+ ")")),
							true);
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy
							- 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
							null)
							.ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
					.dy <= 0) {
				// This is reached only when no tier branch ran. A dy of 0 or below gives the cap
				// message even if the souls would be enough.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("You've reached the summon cap!")), true);
			} else {
				// This covers every other failure: too few souls, a dy above 0 but below the
				// tier's cost, or a tier value other than 1, 2 or 3.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("You don't have enough Soul(s) to reanimate this summon!")), true);
			}
		} else {
			// An IsRace other than 1 gets only this message, with no effects and no cost.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("You can feel a strange energy emanating from it")), true);
		}
	}
}

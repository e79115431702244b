/*
 * Handles use of a held summoning item. When the entity's capability IsRace equals 1, the code
 * reads the held stack's "tier" tag number and checks whether the PassiveStacks and dy counters
 * cover that tier's cost of 1, 2 or 4. If they do, it spawns GHOUL_1, GHOUL_2 or GHOUL_3 at the
 * block hit by a 5-block ClipContext ray from the entity, lowers both counters by the cost and
 * reports the new soul count. Particles and sound come first, then exactly one tier branch or
 * failure message runs. All messages go only to a Player whose level reports m_5776_ false.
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
 * Holds no state; every value comes from the entity, its capability and the held stack on each
 * call.
 */
public class EssenceGhoulSummonProcedure {
	/**
	 * Each capability read uses orElse with a new PlayerVariables, so a missing capability reads
	 * as that object's default field values. Each write goes through ifPresent, so it is skipped
	 * in that case.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The race gate; any IsRace value other than 1 gets only the flavour message at the end.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CreracesModVariables.PlayerVariables()).IsRace == 1) {
			// Effects need only a cost-1 budget and a "tier" of at least 1; which ghoul, if any,
			// gets spawned is decided separately below. The held stack is the one returned by
			// m_21205_, or the ItemStack.f_41583_ constant for a non-living entity.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).dy >= 1
					&& ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
							: ItemStack.f_41583_)).m_41784_().m_128459_("tier") >= 1) {
				// effects play at the block the entity looks at, up to 5 blocks away
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123762_,
							Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
									entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_())
									+ 0.5,
							entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
									entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_() + 1,
							Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
									entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
									ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_())
									+ 0.5,
							50, 0.1, 0.1, 0.1, 0.1);
				// Every coordinate here is recomputed from a new ClipContext ray: eye position at
				// partial tick 1, plus the look vector scaled by 5, block outlines only, fluids
				// ignored. X and z are the hit block's values plus 0.5, and y is the hit y plus 1.
				// For a hit at (10, 64, -3), that gives (10.5, 65, -2.5).
				if (world instanceof Level _level) {
					// The first branch plays through m_5594_ with a null player. The other branch
					// calls m_7785_ with the same totem sound, volume 0.1 and pitch 2.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(
								Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_())
										+ 0.5,
								entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_() + 1,
								Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_())
										+ 0.5),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.totem.use")),
								SoundSource.NEUTRAL, 0.1f, 2f);
					} else {
						// Same position and sound as the m_5594_ call, with a trailing false
						// argument.
						_level.m_7785_(
								Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_())
										+ 0.5,
								entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_() + 1,
								Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
										entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
										ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_())
										+ 0.5,
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.totem.use")),
								SoundSource.NEUTRAL, 0.1f, 2f, false);
					}
				}
			}
			// Tier branches test the exact tag value with ==, so a "tier" of 4 or 0 falls through
			// to the cap or soul-shortage messages. Checking cost before tier means a tier-2 item
			// with PassiveStacks 1 skips this branch and the tier-2 branch, and gets the shortage
			// message.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).dy >= 1
					&& ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
							: ItemStack.f_41583_)).m_41784_().m_128459_("tier") == 1) {
				// Spawning happens only on a ServerLevel, but the counter deductions after this
				// block run whenever the branch condition held.
				if (world instanceof ServerLevel _serverLevel) {
					// The spawn point comes from the same ray as the effects. The x/z half-offsets
					// are passed into the BlockPos factory rather than used as raw doubles as in
					// the particle call.
					Entity entityinstance = CreracesModEntities.GHOUL_1.get().m_262451_(_serverLevel, null, null,
							BlockPos.m_274561_(
									Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_())
											+ 0.5,
									entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_() + 1,
									Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_())
											+ 0.5),
							MobSpawnType.MOB_SUMMONED, false, false);
					// A null result from m_262451_ skips all tagging, the m_41774_ call and
					// m_7967_.
					if (entityinstance != null) {
						// A random float times 360 gives the ghoul an arbitrary starting yaw.
						entityinstance.m_146922_(world.m_213780_().m_188501_() * 360f);
						// The ghoul's persistent data records the summoner's raceTeam, a mode of
						// 0, the branch's tier constant, a "session" copied from the dz counter
						// and the held item's "maxhealth" tag. These are written before m_7967_
						// adds the entity.
						entityinstance.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).raceTeam);
						// Mode starts at 0 for every new ghoul in all three tiers.
						entityinstance.getPersistentData().m_128347_("mode", 0);
						entityinstance.getPersistentData().m_128347_("tier", 1);
						// Copies dz so the ghoul carries the summoner's current value of that
						// counter.
						entityinstance.getPersistentData().m_128347_("session",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).dz);
						// Reads "maxhealth" from the same held stack that supplied "tier", then
						// m_41774_(1) is called on that stack.
						entityinstance.getPersistentData().m_128347_("maxhealth",
								((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
										: ItemStack.f_41583_)).m_41784_().m_128459_("maxhealth"));
						// Ownership is set only when the ghoul type is a TamableAnimal and the
						// summoner is a Player. Otherwise the persistent-data fields are the only
						// link.
						if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						(entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_() : ItemStack.f_41583_)
								.m_41774_(1);
						// The entity joins the level only after all tags, ownership and the stack
						// update are applied.
						_serverLevel.m_7967_(entityinstance);
					}
				}
				{
					// Read-then-write: the new value is computed from the current PassiveStacks,
					// then stored through ifPresent and synced. With PassiveStacks 5 at tier 1 it
					// becomes 4.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				// This runs after the deduction, so the message shows the remaining count. With
				// PassiveStacks 5 at tier 1, it reads "-1 Soul (Souls: 4)".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player
							.m_5661_(
									Component.m_237113_(
											("\u00A74-1 Soul (Souls: " + ((entity
													.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
													.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks
													+ ")"))),
									true);
				{
					// The dy budget is lowered by the same cost as PassiveStacks. Both must be at
					// least the cost for the branch to be taken.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).dy - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks >= 2
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).dy >= 2
					&& ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
							: ItemStack.f_41583_)).m_41784_().m_128459_("tier") == 2) {
				// The tier-2 branch mirrors tier 1, with GHOUL_2, a "tier" tag of 2 and a cost of
				// 2 on both counters.
				if (world instanceof ServerLevel _serverLevel) {
					Entity entityinstance = CreracesModEntities.GHOUL_2.get().m_262451_(_serverLevel, null, null,
							BlockPos.m_274561_(
									Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_())
											+ 0.5,
									entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_() + 1,
									Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_())
											+ 0.5),
							MobSpawnType.MOB_SUMMONED, false, false);
					if (entityinstance != null) {
						entityinstance.m_146922_(world.m_213780_().m_188501_() * 360f);
						entityinstance.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).raceTeam);
						entityinstance.getPersistentData().m_128347_("mode", 0);
						entityinstance.getPersistentData().m_128347_("tier", 2);
						entityinstance.getPersistentData().m_128347_("session",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).dz);
						entityinstance.getPersistentData().m_128347_("maxhealth",
								((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
										: ItemStack.f_41583_)).m_41784_().m_128459_("maxhealth"));
						if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						(entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_() : ItemStack.f_41583_)
								.m_41774_(1);
						_serverLevel.m_7967_(entityinstance);
					}
				}
				{
					// PassiveStacks 3 at tier 2 becomes 1, and the message then reads "Souls: 1".
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks - 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player
							.m_5661_(
									Component.m_237113_(
											("\u00A74-2 Soul (Souls: " + ((entity
													.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
													.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks
													+ ")"))),
									true);
				{
					// Once dy drops below 2, further tier-2 uses fail: at 0 they reach the cap
					// message, and at 1 the shortage message.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).dy - 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks >= 4
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).dy >= 4
					&& ((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
							: ItemStack.f_41583_)).m_41784_().m_128459_("tier") == 3) {
				// The tier-3 branch mirrors tier 1, with GHOUL_3, a "tier" tag of 3 and a cost of
				// 4 on both counters.
				if (world instanceof ServerLevel _serverLevel) {
					Entity entityinstance = CreracesModEntities.GHOUL_3.get().m_262451_(_serverLevel, null, null,
							BlockPos.m_274561_(
									Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_())
											+ 0.5,
									entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123342_() + 1,
									Math.round(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f),
											entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)),
											ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_())
											+ 0.5),
							MobSpawnType.MOB_SUMMONED, false, false);
					if (entityinstance != null) {
						entityinstance.m_146922_(world.m_213780_().m_188501_() * 360f);
						entityinstance.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).raceTeam);
						entityinstance.getPersistentData().m_128347_("mode", 0);
						entityinstance.getPersistentData().m_128347_("tier", 3);
						entityinstance.getPersistentData().m_128347_("session",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).dz);
						entityinstance.getPersistentData().m_128347_("maxhealth",
								((entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
										: ItemStack.f_41583_)).m_41784_().m_128459_("maxhealth"));
						if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						(entity instanceof LivingEntity livingEntity ? livingEntity.m_21205_() : ItemStack.f_41583_)
								.m_41774_(1);
						_serverLevel.m_7967_(entityinstance);
					}
				}
				{
					// PassiveStacks 6 at tier 3 becomes 2, shown as "-4 Soul (Souls: 2)".
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks - 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player
							.m_5661_(
									Component.m_237113_(
											("\u00A74-4 Soul (Souls: " + ((entity
													.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
															null)
													.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks
													+ ")"))),
									true);
				{
					// The dy budget for tier 3 is also lowered by 4, so a dy of 4 allows exactly
					// one tier-3 summon.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).dy - 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).dy <= 0) {
				// Reached only when no tier branch ran and dy is 0 or less. The cap message takes
				// priority over the soul-shortage message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("You've reached the summon cap!")), true);
			} else {
				// This covers every other failure: counters below the tier's cost with dy still
				// positive, or a "tier" outside 1 to 3. For example, PassiveStacks 3, dy 5 and
				// tier 3 land here.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component
							.m_237113_(("You don't have enough Soul(s) to reanimate this summon!")),
							true);
			}
		} else {
			// Entities whose IsRace is not 1, including those with no capability, get this
			// message, and no counters or items are touched.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("You can feel a strange energy emanating from it")),
						true);
		}
	}
}

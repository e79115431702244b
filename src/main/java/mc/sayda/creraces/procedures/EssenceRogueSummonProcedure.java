/*
 * Handles a use of a summoning item: when the user's IsRace value is 1, it reads the "tier" number
 * from the main-hand item's tag. If the player capability holds enough PassiveStacks and a large
 * enough dy, it spawns ROGUE_1, ROGUE_2 or ROGUE_3 where the player is looking. Every position
 * comes from the same 5-block ray cast from the eyes, which stops at block outlines and ignores
 * fluids. The spawned mob gets team, tier, session and max-health values in its persistent data
 * and is tamed to a player owner, and the held stack shrinks by one. The cost then comes off both
 * PassiveStacks and dy, each write synced, and action-bar messages report the result or why
 * nothing was summoned.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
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
 * Holds only the static execute entry point and keeps no state between calls; all state lives in
 * the entity's capability and in the held item's tag.
 */
public class EssenceRogueSummonProcedure {
	/**
	 * The world argument drives the particle, sound and spawn calls and the random yaw, while the
	 * ray casts and the client-side checks use the entity's own level.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity has no capability or held item, so the call ends with no effect.
		if (entity == null)
			return;
		// Each capability read falls back to a fresh PlayerVariables when the capability is
		// absent, so reads never fail, but the later ifPresent writes then do nothing.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			// The effect plays before a tier branch is chosen, and its test is looser than any
			// branch: with tier 3, 3 souls and dy 5 the particles and sound play, yet no branch
			// matches and the 'not enough Soul(s)' message follows. A tag without "tier" reads as
			// 0, so nothing plays.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 1
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") >= 1) {
				// Aim point: the ray runs 5 blocks from the eye position along the look vector,
				// and each coordinate repeats the same cast, so all three come from one block. X
				// and Z are centred with +0.5 and Y is raised by 1 to the top face, so a hit block
				// at (10, 64, -3) gives (10.5, 65, -2.5). Fifty particles, spread 0.1 on each axis
				// with speed 0.1, are sent to clients.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123762_,
							Math.round((entity
									.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123341_()))
									+ 0.5,
							(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123342_())
									+ 1,
							Math.round((entity
									.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123343_()))
									+ 0.5,
							50, 0.1, 0.1, 0.1, 0.1);
				if (world instanceof Level _level) {
					// On the server the sound is broadcast with no player excluded, at the block
					// containing the centred point, so (10.5, 65, -2.5) becomes block (10, 65,
					// -3).
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(Math.round((entity
								.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
								.m_82425_().m_123341_())) + 0.5,
								(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123342_())
										+ 1,
								Math.round((entity
										.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
										.m_82425_().m_123343_())) + 0.5),
								(SoundEvent) (ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.totem.use"))), SoundSource.NEUTRAL, (float) 0.1, (float) 2);
					} else {
						// On the client the same registry sound plays only locally at the centred
						// point, with volume 0.1, pitch 2 and the final false turning off distance
						// delay.
						_level.m_7785_(Math.round((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123341_()))
								+ 0.5, (entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
								.m_82425_().m_123342_())
								+ 1,
								Math.round((entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82425_().m_123343_()))
										+ 0.5,
								(SoundEvent) (ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.totem.use"))), SoundSource.NEUTRAL, (float) 0.1, (float) 2, false);
					}
				}
			}
			// Tier branches form an else-if chain keyed on the exact tag value, and each needs
			// PassiveStacks and dy at least equal to its cost: 1 for tier 1, 2 for tier 2, 4 for
			// tier 3. A tier of 1.5 or 4 matches none and falls through to the checks below.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 1
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 1
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") == 1) {
				if (world instanceof ServerLevel _level) {
					// Creates the mob at the block containing the aim point, with no extra tag or
					// configure callback and with summoned as the spawn reason. It is not yet in
					// the level, so the setup below happens before it is added.
					Entity entityinstance = CreracesModEntities.ROGUE_1.get().m_262451_(_level, null, null,
							BlockPos.m_274561_(Math.round((entity
									.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123341_())) + 0.5,
									(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123342_())
											+ 1,
									Math.round((entity
											.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123343_()))
											+ 0.5),
							MobSpawnType.MOB_SUMMONED, false, false);
					// Creation can return null; then nothing spawns and the held item is kept, but
					// the soul and dy costs below are still taken.
					if (entityinstance != null) {
						// Random yaw in [0, 360) degrees, drawn from the world's random source.
						entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
						// Copies the owner's raceTeam, the dz value (stored as "session") and the
						// tier number into the mob's persistent data; mode starts at 0.
						entityinstance.getPersistentData().m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						entityinstance.getPersistentData().m_128347_("mode", 0);
						entityinstance.getPersistentData().m_128347_("tier", 1);
						entityinstance.getPersistentData().m_128347_("session", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz);
						// maxhealth is copied from the held item's tag before the stack is shrunk,
						// so it comes from the stack that was used; a missing key gives 0.
						entityinstance.getPersistentData().m_128347_("maxhealth", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("maxhealth"));
						// Taming happens only when the mob is a TamableAnimal and the user is a
						// Player; any other pairing leaves it untamed.
						if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
							_toTame.m_21828_(_owner);
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41774_(1);
						// Adding the entity last means it enters the level with its yaw, data and
						// owner already set; the line before consumes one item from the held
						// stack.
						_level.m_7967_(entityinstance);
					}
				}
				{
					// The new value is computed from a read and then written inside ifPresent with
					// a sync. This step runs even when no entity was created or when the call runs
					// on the client.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveStacks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A74-1 Soul (Souls: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")")), true);
				{
					// dy is lowered by the same cost as PassiveStacks and synced the same way, in
					// a separate read-modify-write.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 2
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 2
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") == 2) {
				// Tier 2 repeats the tier 1 steps with ROGUE_2, a stored tier of 2 and a cost of
				// 2.
				if (world instanceof ServerLevel _level) {
					Entity entityinstance = CreracesModEntities.ROGUE_2.get().m_262451_(_level, null, null,
							BlockPos.m_274561_(Math.round((entity
									.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123341_())) + 0.5,
									(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123342_())
											+ 1,
									Math.round((entity
											.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123343_()))
											+ 0.5),
							MobSpawnType.MOB_SUMMONED, false, false);
					if (entityinstance != null) {
						entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
						entityinstance.getPersistentData().m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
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
				{
					// Example: 5 souls and dy 3 leave 3 souls here and dy 1 after the dy write
					// below.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveStacks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A74-2 Soul (Souls: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")")), true);
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 4
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy >= 4
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("tier") == 3) {
				// Tier 3 spawns ROGUE_3 with a stored tier of 3 and takes 4 from each counter.
				if (world instanceof ServerLevel _level) {
					Entity entityinstance = CreracesModEntities.ROGUE_3.get().m_262451_(_level, null, null,
							BlockPos.m_274561_(Math.round((entity
									.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
									.m_82425_().m_123341_())) + 0.5,
									(entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123342_())
											+ 1,
									Math.round((entity
											.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
											.m_82425_().m_123343_()))
											+ 0.5),
							MobSpawnType.MOB_SUMMONED, false, false);
					if (entityinstance != null) {
						entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
						entityinstance.getPersistentData().m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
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
				{
					// With exactly 4 souls and dy 4 both counters reach 0, so the next use reports
					// the summon cap, because the dy check comes before the soul message.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveStacks = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A74-4 Soul (Souls: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")")), true);
				{
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 4;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy <= 0) {
				// Reached only when no tier branch matched; dy at or below zero is reported before
				// a soul shortage, so 0 souls with dy 0 shows this cap message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You've reached the summon cap!"), true);
			} else {
				// Covers every other miss: too few PassiveStacks or dy for the tier, as with 1
				// soul, dy 3 and tier 2, or a tier value with no branch.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You don't have enough Soul(s) to reanimate this summon!"), true);
			}
		} else {
			// Entities whose IsRace is not 1 only get this message; no counters change and no item
			// is used.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can feel a strange energy emanating from it"), true);
		}
	}
}

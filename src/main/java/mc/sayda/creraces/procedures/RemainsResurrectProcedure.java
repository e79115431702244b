/*
 * Turns remains into a summon when the source entity's IsRace is 1 and the stack from m_21205_ is
 * the summoning staff, paying with two values from the CreracesModVariables player capability:
 * PassiveStacks, shown to the player as Souls, and dy, whose shortfall is reported as the summon
 * cap. Remains whose persistent maxhealth is above 10 cost 1 of each and become a tier 1 ranger,
 * rogue, titan or ghoul, picked by the powder tag on the stack from m_21206_. Other remains cost
 * 0.5 of each and become a tier 0 crawler. Each summon gets the player's raceTeam, the staff's
 * mode, the player's dz as session and the remains' maxhealth before m_7967_ adds it to the level,
 * and failed checks only send a message to a Player source.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class RemainsResurrectProcedure {

	/**
	 * entity is the remains and sourceentity the user. The capability is read again at every use
	 * and not cached, so a read sees a value written just before it: the Souls message at 233
	 * reads PassiveStacks after 228 has lowered it. When the capability is absent, orElseGet
	 * supplies a new default PlayerVariables for each read, while the ifPresent writes do nothing.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		// Both entities are read throughout, so a null for either ends the call with no effect.
		if (entity == null || sourceentity == null)
			return;
		// Sources whose IsRace is not 1 get no summon and no message, so any other race falls
		// through silently.
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			// Only the staff unlocks resurrection; without it the code only chooses which hint
			// message to send, at 338 onward.
			if ((sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
					: ItemStack.f_41583_).m_41720_() == CreracesModItems.SUMMONING_STAFF.get()) {
				// Remains above 10 max health become a tier 1 summon chosen by the powder in the off hand
				if (10 < entity.getPersistentData().m_128459_("maxhealth")
						&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 1 >= 0) {
					// Costs are checked in two steps: dy first, then PassiveStacks. For example,
					// maxhealth 12, dy 1.5 and PassiveStacks 2 give a tier 1 summon and leave
					// PassiveStacks 1 and dy 0.5. With maxhealth 12 but dy 0.7, the test above
					// fails (0.7 - 1 < 0), and control reaches the crawler branch, since 0.7 - 0.5
					// >= 0.
					if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 1) {
						// Particles are sent only through a ServerLevel, while the sound below is
						// played on either side.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123762_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 50, 0.1, 0.1, 0.1,
									0.1);
						if (world instanceof Level _level) {
							// On the side where m_5776_ is false, m_5594_ plays the sound at the
							// remains' block position; otherwise m_7785_ plays it at the exact
							// coordinates. Both use the same registry sound, volume 0.1 and pitch
							// 2.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(
												ResourceLocation.parse("item.totem.use")),
										SoundSource.NEUTRAL, (float) 0.1, (float) 2);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(
												ResourceLocation.parse("item.totem.use")),
										SoundSource.NEUTRAL, (float) 0.1, (float) 2, false);
							}
						}
						// The three powder tags are tested in order (ranger, rogue, titan), so a
						// stack carrying more than one tag takes the first match. A stack with
						// none of them leads to the ghoul branch at 188.
						if ((sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21206_()
								: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:ranger_powder")))) {
							if (world instanceof ServerLevel _level) {
								// The summon is created at the remains' block position with
								// MobSpawnType.MOB_SUMMONED. If m_262451_ returns null, the block
								// at 64 is skipped, so the remains stay and no powder is taken in
								// this branch.
								Entity entityToSpawn = CreracesModEntities.RANGER_1.get().m_262451_(_level, (CompoundTag) null, null,
										BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										MobSpawnType.MOB_SUMMONED, false, false);
								if (entityToSpawn != null) {
									// m_146922_ gets the level random's m_188501_ value scaled by
									// 360F.
									entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
									{
										// raceTeam is copied as a string so the summon carries the
										// owner's team in its own persistent data.
										String _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam;
										entityToSpawn.getPersistentData().m_128359_("raceTeam", (_setval));
									}
									{
										// This stack is the same one checked against
										// SUMMONING_STAFF at 34, so mode comes from the staff's
										// tag.
										double _setval = (sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
												: ItemStack.f_41583_).m_41784_().m_128459_("mode");
										entityToSpawn.getPersistentData().m_128347_("mode", _setval);
									}
									{
										// Staff summons built from remains above 10 max health are
										// tier 1; the crawler at 289 is tier 0.
										double _setval = 1;
										entityToSpawn.getPersistentData().m_128347_("tier", _setval);
									}
									{
										// The player's dz is stored on the summon under the key
										// session.
										double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).dz;
										entityToSpawn.getPersistentData().m_128347_("session", (_setval));
									}
									{
										// maxhealth passes from the remains to the summon
										// unchanged, so the value tested at 37 moves on with it.
										double _setval = entity.getPersistentData().m_128459_("maxhealth");
										entityToSpawn.getPersistentData().m_128347_("maxhealth", (_setval));
									}
									// Only a TamableAnimal summon raised by a Player source gets
									// an owner through m_21828_; other pairs are left without one.
									if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
										_toTame.m_21828_(_owner);
									// In the ranger branch one green powder is taken only after a
									// summon was created, inside the null check. The rogue and
									// titan branches take their powder at 139 and 182, outside the
									// spawn block.
									if (sourceentity instanceof Player _player) {
										ItemStack _setstack = new ItemStack(CreracesModItems.SUMMONING_POWDER_GREEN.get());
										// The predicate matches by item only, so any green powder
										// stack counts, and 1 sets how many m_36022_ may take.
										_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1,
												_player.f_36095_.m_39730_());
									}
									// m_146870_ runs on the remains only when their level's
									// m_5776_ is false, and before the summon is added at 98.
									if (!entity.m_9236_().m_5776_())
										entity.m_146870_();
									_level.m_7967_(entityToSpawn);
								}
							}
						} else if ((sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21206_()
								: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:rogue_powder")))) {
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = CreracesModEntities.ROGUE_1.get().m_262451_(_level, (CompoundTag) null, null,
										BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										MobSpawnType.MOB_SUMMONED, false, false);
								if (entityToSpawn != null) {
									entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
									{
										String _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam;
										entityToSpawn.getPersistentData().m_128359_("raceTeam", (_setval));
									}
									{
										double _setval = (sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
												: ItemStack.f_41583_).m_41784_().m_128459_("mode");
										entityToSpawn.getPersistentData().m_128347_("mode", _setval);
									}
									{
										double _setval = 1;
										entityToSpawn.getPersistentData().m_128347_("tier", _setval);
									}
									{
										double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).dz;
										entityToSpawn.getPersistentData().m_128347_("session", (_setval));
									}
									{
										double _setval = entity.getPersistentData().m_128459_("maxhealth");
										entityToSpawn.getPersistentData().m_128347_("maxhealth", (_setval));
									}
									if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
										_toTame.m_21828_(_owner);
									if (!entity.m_9236_().m_5776_())
										entity.m_146870_();
									_level.m_7967_(entityToSpawn);
								}
							}
							// Unlike the ranger branch, this removal also runs when the level is
							// not a ServerLevel or the spawn returned null.
							if (sourceentity instanceof Player _player) {
								ItemStack _setstack = new ItemStack(CreracesModItems.SUMMONING_POWDER_PURPLE.get());
								_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1,
										_player.f_36095_.m_39730_());
							}
						} else if ((sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21206_()
								: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:titan_powder")))) {
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = CreracesModEntities.TITAN_1.get().m_262451_(_level, (CompoundTag) null, null,
										BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										MobSpawnType.MOB_SUMMONED, false, false);
								if (entityToSpawn != null) {
									entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
									{
										String _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam;
										entityToSpawn.getPersistentData().m_128359_("raceTeam", (_setval));
									}
									{
										double _setval = (sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
												: ItemStack.f_41583_).m_41784_().m_128459_("mode");
										entityToSpawn.getPersistentData().m_128347_("mode", _setval);
									}
									{
										double _setval = 1;
										entityToSpawn.getPersistentData().m_128347_("tier", _setval);
									}
									{
										double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).dz;
										entityToSpawn.getPersistentData().m_128347_("session", (_setval));
									}
									{
										double _setval = entity.getPersistentData().m_128459_("maxhealth");
										entityToSpawn.getPersistentData().m_128347_("maxhealth", (_setval));
									}
									if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
										_toTame.m_21828_(_owner);
									if (!entity.m_9236_().m_5776_())
										entity.m_146870_();
									_level.m_7967_(entityToSpawn);
								}
							}
							// One brown powder is taken for the titan, under the same conditions
							// as the purple powder at 139.
							if (sourceentity instanceof Player _player) {
								ItemStack _setstack = new ItemStack(CreracesModItems.SUMMONING_POWDER_BROWN.get());
								_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1,
										_player.f_36095_.m_39730_());
							}
						} else {
							// The ghoul is the default tier 1 summon when the item from m_21206_
							// has none of the three powder tags. No powder is taken in this
							// branch.
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = CreracesModEntities.GHOUL_1.get().m_262451_(_level, (CompoundTag) null, null,
										BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										MobSpawnType.MOB_SUMMONED, false, false);
								if (entityToSpawn != null) {
									entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
									{
										String _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam;
										entityToSpawn.getPersistentData().m_128359_("raceTeam", (_setval));
									}
									{
										double _setval = (sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
												: ItemStack.f_41583_).m_41784_().m_128459_("mode");
										entityToSpawn.getPersistentData().m_128347_("mode", _setval);
									}
									{
										double _setval = 1;
										entityToSpawn.getPersistentData().m_128347_("tier", _setval);
									}
									{
										double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).dz;
										entityToSpawn.getPersistentData().m_128347_("session", (_setval));
									}
									{
										double _setval = entity.getPersistentData().m_128459_("maxhealth");
										entityToSpawn.getPersistentData().m_128347_("maxhealth", (_setval));
									}
									if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
										_toTame.m_21828_(_owner);
									if (!entity.m_9236_().m_5776_())
										entity.m_146870_();
									_level.m_7967_(entityToSpawn);
								}
							}
						}
						{
							// The soul cost is paid after whichever tier 1 branch ran. The new
							// value is computed from a read before the write and then synced
							// through syncPlayerVariables.
							double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 1;
							sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(sourceentity);
							});
						}
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(("\u00A74-1 Soul (Souls: "
									+ (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")")),
									true);
						{
							// dy falls by 1 for a tier 1 summon, matching the dy - 1 >= 0 test at
							// 37, so dy cannot go below zero through this path.
							double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 1;
							sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(sourceentity);
							});
						}
					} else {
						// This message is sent when dy allowed the summon but PassiveStacks was
						// below 1; nothing is spent and nothing spawns.
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component
									.m_237113_("You don't have enough Soul(s) to resurrect these remains!"), true);
					}
				} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 0.5 >= 0) {
					// Otherwise the remains become a crawler at half the cost
					if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks >= 0.5) {
						// The crawler branch repeats the tier 1 effects and spawn steps, but with
						// no powder check and no powder removal.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123762_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 50, 0.1, 0.1, 0.1,
									0.1);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(
												ResourceLocation.parse("item.totem.use")),
										SoundSource.NEUTRAL, (float) 0.1, (float) 2);
							} else {
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(
												ResourceLocation.parse("item.totem.use")),
										SoundSource.NEUTRAL, (float) 0.1, (float) 2, false);
							}
						}
						// The crawler keeps the same copied fields as the tier 1 summons; only
						// tier differs, set to 0 at 289.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = CreracesModEntities.CRAWLER.get().m_262451_(_level, (CompoundTag) null, null,
									BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
								{
									String _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam;
									entityToSpawn.getPersistentData().m_128359_("raceTeam", (_setval));
								}
								{
									double _setval = (sourceentity instanceof LivingEntity livingEntity ? livingEntity.m_21205_()
											: ItemStack.f_41583_).m_41784_().m_128459_("mode");
									entityToSpawn.getPersistentData().m_128347_("mode", _setval);
								}
								{
									// Tier 0 marks the cheaper crawler form, paid at half the tier
									// 1 cost.
									double _setval = 0;
									entityToSpawn.getPersistentData().m_128347_("tier", _setval);
								}
								{
									double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).dz;
									entityToSpawn.getPersistentData().m_128347_("session", (_setval));
								}
								{
									double _setval = entity.getPersistentData().m_128459_("maxhealth");
									entityToSpawn.getPersistentData().m_128347_("maxhealth", (_setval));
								}
								if (entityToSpawn instanceof TamableAnimal _toTame && sourceentity instanceof Player _owner)
									_toTame.m_21828_(_owner);
								if (!entity.m_9236_().m_5776_())
									entity.m_146870_();
								_level.m_7967_(entityToSpawn);
							}
						}
						{
							// Crawlers cost 0.5 Souls. For example, PassiveStacks 0.5 passes the
							// >= 0.5 test and is left at 0.
							double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks - 0.5;
							sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(sourceentity);
							});
						}
						// The displayed count is read after the write at 311, as in the tier 1
						// message at 233.
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(("\u00A74-0.5 Souls (Souls: "
									+ (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + ")")),
									true);
						{
							// dy falls by 0.5, matching the dy - 0.5 >= 0 test that admitted this
							// branch.
							double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).dy - 0.5;
							sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.dy = _setval;
								capability.syncPlayerVariables(sourceentity);
							});
						}
					} else {
						// Reached when dy allows a crawler but PassiveStacks is below 0.5.
						if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component
									.m_237113_("You don't have enough Soul(s) to resurrect these remains!"), true);
					}
				} else {
					// Reached when dy is below 0.5, so neither the tier 1 nor the crawler summon
					// can be paid for.
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Summon cap reached!"), true);
				}
			} else if (entity.m_6144_()) {
				// Without the staff, the hint depends on entity.m_6144_(): when it is true the
				// player is told about the empty bottle instead of the staff.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component
							.m_237113_("You need to hold an empty bottle to absorb this remain's essence!"), true);
			} else {
				// In every no-staff case only a message is sent; no capability value changes.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("You need the Summoning Staff to resurrect these remains!"), true);
			}
		}
	}

}

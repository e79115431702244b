/*
 * Handles a right-click on a shrine block by moving coin amounts between the block entity's
 * persistent "coins" value and the player's Coins capability field, branching on race and sneak
 * state. Players whose IsRace is 17 either empty the shrine into their own Coins by sneaking, or
 * otherwise trade Coins for one more PassiveStacks tail once PassiveCooldown has reached the
 * configured threshold. Any other player pays a fixed 20 Coins into the shrine for a random timed
 * effect. Every capability write is followed by syncPlayerVariables, and each shrine write is
 * followed by a block update so the stored total reaches clients.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stateless holder: all state lives in the player capability and in the shrine block entity's
 * persistent data, so calls from different players share only the shrine's coins value.
 */
public class KitsuneShrineRightClickProcedure {
	/**
	 * x, y, z are the shrine's coordinates; each block read or write rebuilds the BlockPos from
	 * them. A null entity returns before anything is read or changed.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These locals are only assigned in the non-17 branch, where they hold the random roll and
		// the donation price.
		double Effect = 0;
		double Amplifier = 0;
		double Duration = 0;
		double Cost = 0;
		// When the entity has no capability, orElse reads a fresh PlayerVariables, so the check
		// uses default values and later ifPresent writes are skipped.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace == 17) {
			// Sneaking selects collection; a plain click selects the tail purchase.
			if (entity.m_6144_()) {
				// The message reads the shrine value before the reset below, so it reports the
				// amount actually added. With no block entity the helper yields -1, which is what
				// would be shown and added.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You collected " + Math.round(getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins")) + " Coins from the shrine"), false);
				{
					// The new total is computed outside the lambda from the current Coins plus the
					// shrine's value, e.g. 40 held plus 120 stored gives 160.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins
							+ getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins");
					// ifPresent writes and syncs only when the capability exists, so a missing
					// capability makes the whole collection a no-op on the player side.
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Coins = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The shrine is only reset on the server; a client-side call still changes the
				// player's Coins above but leaves the block untouched.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(x, y, z);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// Zeroing the stored coins must follow the read above, or the player would
					// collect nothing.
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128347_("coins", 0);
					// Passing the same state as old and new with flag 3 changes no block, but
					// pushes an update so clients see the reset value.
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
			} else {
				// Both gates must hold: PassiveCooldown at or above KITSUNEPASSIVE, and Coins at
				// least 100 per tail already owned. With 3 tails, 300 Coins and enough cooldown
				// pass; 299 Coins fails and falls to the explanatory message in the else branch.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveCooldown >= KitsuneCommonConfiguration.KITSUNEPASSIVE.get()
						&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins >= (entity.getCapability(
								CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks * 100) {
					// Nine tails is the cap; at 9 or more this block is skipped even when both
					// gates pass.
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks < 9) {
						{
							// PassiveStacks is raised first, so every later step in this block
							// sees the new count.
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks + 1;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// Because the count was already incremented, (PassiveStacks - 1) * 100
						// recovers the price checked above: going from 3 to 4 tails prints 300
						// Coins and "4 tails".
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You offered " + Math.round(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks - 1) * 100) + " Coins to the shrine and gained a tail! ("
									+ Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks)
									+ " tails)"), false);
						{
							// Deducts the same price as the message, using the incremented count
							// minus one; 350 Coins at 3 tails leaves 50 after reaching 4 tails.
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins
									- ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks - 1) * 100;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// Runs after PassiveStacks is updated so the tail equipment reflects the
						// new count.
						KitsuneEquipTailsProcedure.execute(entity);
						{
							// Resetting the cooldown means the next tail requires the full
							// KITSUNEPASSIVE wait again, as seen by the gate above.
							double _setval = 0;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveCooldown = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							// RaceUpdate is set last, after the stack, coin and cooldown changes
							// it signals.
							boolean _setval = true;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.RaceUpdate = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// Reaching the cap grants the kitsune goal advancement; this only happens
						// on the purchase that takes PassiveStacks to 9.
						if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks >= 9) {
							if (entity instanceof ServerPlayer _player) {
								// Only a server player has the advancement manager and progress
								// tracker needed here, so other entities skip the grant.
								Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:goal_kitsune"));
								AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
								// Already completed advancements are left alone, so repeated calls
								// award nothing twice.
								if (!_ap.m_8193_()) {
									// Every remaining criterion is awarded, completing the
									// advancement whatever its individual criteria are.
									for (String criteria : _ap.m_8219_())
										_player.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
					}
				} else {
					// This branch is reached when a gate failed; below 9 tails it reports current
					// versus required Coins and cooldown ticks, at 9 or more it reports the cap
					// instead.
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks < 9) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(
									Component.m_237113_("You cannot gain a tail at this time, you either need more Coins or Time! (Coins: "
											+ Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins) + "/"
											+ Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks * 100)
											+ " : Time: "
											+ Math.round(
													(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).PassiveCooldown)
											+ "/" + Math.round(KitsuneCommonConfiguration.KITSUNEPASSIVE.get()) + " ticks)"), false);
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(
									Component.m_237113_("Maximum amount of tails reached (" + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks) + " tails)"),
									false);
					}
				}
			}
		} else {
			// Every non-17 donation costs a flat 20 Coins, the same amount added to the shrine and
			// removed from the player.
			Cost = 20;
			// Below 20 Coins nothing happens and no message is sent.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins >= Cost) {
				// Mth.nextInt bounds are inclusive, so Effect is one of 0 to 8: values 1 to 8 each
				// have a branch, and 0 falls through to the final else.
				Effect = Mth.m_216271_(RandomSource.m_216327_(), 0, 8);
				// Amplifier is 0 to 2 inclusive, but only effects 1, 2 and 6 use it; the other
				// rolls always apply level 0.
				Amplifier = Mth.m_216271_(RandomSource.m_216327_(), 0, 2);
				// Duration is 60 to 3600 ticks inclusive and is cast to int for MobEffectInstance.
				Duration = Mth.m_216271_(RandomSource.m_216327_(), 60, 3600);
				// The roll above happens on both sides, but message, effect, shrine credit and
				// Coins deduction all run only on the server, so a client call changes nothing.
				if (!world.m_5776_()) {
					// Each branch repeats the same four steps with a different effect; the message
					// and effect come first, then the shrine is credited, then the player is
					// charged.
					if (Effect == 1) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, (int) Duration, (int) Amplifier));
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							// The deduction reads Coins afresh, so 35 Coins becomes 15; it cannot
							// go negative here because the 20-Coin check guarded entry.
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else if (Effect == 2) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, (int) Duration, (int) Amplifier));
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else if (Effect == 3) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, (int) Duration, 0));
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else if (Effect == 4) {
						// From this branch on, the effect is applied before the message, which
						// only changes ordering within the same server call.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, (int) Duration, 0));
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else if (Effect == 5) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) Duration, 0));
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else if (Effect == 6) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, (int) Duration, (int) Amplifier));
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else if (Effect == 7) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, (int) Duration, 0));
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else if (Effect == 8) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, (int) Duration, 0));
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else {
						// Catches Effect 0, the only roll value without its own branch, so a roll
						// of 0 yields this effect.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, (int) Duration, 0));
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You donated " + Math.round(Cost)
									+ " Coins to the Shrine, somewhere a Kitsune is very happy and you recived a random positive effect!"), false);
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("coins", getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "coins") + Cost);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).Coins - Cost;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Coins = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			}
		}
	}

	/**
	 * Reads a double from the block entity's persistent data; a missing tag reads as 0 by the NBT
	 * getter, while a missing block entity gives -1.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128459_(tag);
		// The -1 sentinel flows unchanged into callers, so a collection at a position without a
		// block entity lowers the player's Coins by 1.
		return -1;
	}
}

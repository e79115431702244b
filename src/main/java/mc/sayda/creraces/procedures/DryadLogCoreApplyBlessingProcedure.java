/*
 * Handles a sneak or plain use by an entity on a dryad log core, with the block entity two blocks
 * below as the tree's record. A sneaking player of race 9.3 whose UUID string matches that block
 * entity's "source" tag has its "raceTeam" copied onto the block entity. That player is then moved
 * into the "creraces:pocket_dimension" level and placed at stored pocket coordinates, which are
 * given a slot on the x axis the first time. A non-sneaking entity instead swaps one of the held
 * items compared against into a single DRYAD_SAP, checking the main hand before the off hand.
 * Mismatched owners and other races only get an action-bar message.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemHandlerHelper;

public class DryadLogCoreApplyBlessingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Sneaking selects the warp path; not sneaking selects the sap-filling path.
		if (entity.m_6144_()) {
			// The race id is a double compared exactly with 9.3, and an entity without the
			// capability is judged on a freshly built default PlayerVariables.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.3) {
				// The owner is the block entity two blocks below the clicked core, and the helper
				// returns "" when none exists there, so a missing record falls to the "isn't your
				// Dryad Tree" branch.
				if (getBlockNBTString(world, BlockPos.m_274561_(x, y - 2, z), "source").equals((entity.m_20149_()))) {
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(x, y - 2, z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						// If this entity has no "raceTeam" tag, getString yields "", so an empty
						// team is written.
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128359_("raceTeam", (entity.getPersistentData().m_128461_("raceTeam")));
						// Passing the same state as old and new sends no real block change; it
						// only notifies listeners so the updated block entity data reaches
						// clients.
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					if (entity instanceof ServerPlayer _ent) {
						if (!_ent.m_9236_().m_5776_()) {
							ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("creraces:pocket_dimension"));
							// Already in the pocket dimension, this returns from the whole method,
							// so the coordinate teleport and pocket setup below are skipped as
							// well.
							if (_ent.m_9236_().m_46472_() == destinationType)
								return;
							ServerLevel nextLevel = _ent.f_8924_.m_129880_(destinationType);
							// If the pocket level is not loaded on this server, the dimension
							// change is skipped but the coordinate teleport below still runs in
							// the current level.
							if (nextLevel != null) {
								// After the level change the player's abilities and each active
								// effect are sent again, so the client's copy matches the server.
								_ent.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
								_ent.m_8999_(nextLevel, _ent.m_20185_(), _ent.m_20186_(), _ent.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
								_ent.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_ent.m_150110_()));
								for (MobEffectInstance _effectinstance : _ent.m_21220_())
									_ent.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_ent.m_19879_(), _effectinstance));
								_ent.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
							}
						}
					}
					// HasPocket is only read here; this branch gives out coordinates and warp
					// protection but does not set that flag or change TotalPockets.
					if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasPocket) {
						{
							// Pockets are spaced 160 blocks apart on x: with TotalPockets 3, px
							// becomes 480, py 80 and pz 0, since pz is TotalPockets times 0.
							final double _setval = (CreracesModVariables.MapVariables.get(world).TotalPockets) * 160;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.px = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							final double _setval = 80;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.py = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							final double _setval = (CreracesModVariables.MapVariables.get(world).TotalPockets) * 0;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.pz = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// The target is read back from the capability after the writes above: px
						// 480, py 80, pz 0 gives 485.5, 82, 5.5, the centre of a block five in
						// from the pocket corner and two above its floor.
						entity.m_6021_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px + 5 + 0.5, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py + 2,
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz + 5 + 0.5);
						// For a server player the connection teleport also sends the new position,
						// and the current yaw and pitch, to the client.
						if (entity instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px + 5 + 0.5,
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py + 2, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz + 5 + 0.5,
									entity.m_146908_(), entity.m_146909_());
						// Warp protection lasts 1200 ticks, sixty seconds at twenty ticks per
						// second, at amplifier 0 with the ambient and particle flags off.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.WARP_PROTECTION.get(), 1200, 0, false, false));
					} else {
						// A player who already has a pocket reuses the stored px, py and pz with
						// the same offsets, and gets no warp protection.
						entity.m_6021_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px + 5 + 0.5, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py + 2,
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz + 5 + 0.5);
						if (entity instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px + 5 + 0.5,
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py + 2, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz + 5 + 0.5,
									entity.m_146908_(), entity.m_146909_());
					}
				} else {
					// Only sneaking players of race 9.3 whose UUID does not match the tree record
					// reach this message.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("This isn't your Dryad Tree!"), true);
				}
			} else {
				// Any sneaking entity of another race reaches here, but only players on the server
				// see the message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You feel a strange tingling sensation..."), true);
			}
		} else {
			// Only when the main hand does not hold the item is the off hand checked, so at most
			// one stack is converted per call.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42590_)) {
				// With more than one item in hand, a sap is added to the inventory and one
				// matching item is removed instead of replacing the whole stack; a non-player
				// entity gets neither.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41613_() > 1) {
					if (entity instanceof Player _player) {
						// giveItemToPlayer drops whatever does not fit into the inventory into the
						// world.
						ItemStack _setstack = (new ItemStack(CreracesModItems.DRYAD_SAP.get())).m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Items.f_42590_);
						// The removal matches by item anywhere in the inventory and in the
						// crafting grid slots, capped at one, so the item taken need not come from
						// the hand.
						_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				} else {
					if (entity instanceof LivingEntity _entity) {
						ItemStack _setstack = (new ItemStack(CreracesModItems.DRYAD_SAP.get())).m_41777_();
						_setstack.m_41764_((int) (1));
						// With a single item, the hand stack itself is replaced by one sap, so
						// nothing is left over.
						_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
						// Marking the inventory as changed lets the new hand contents be saved and
						// sent.
						if (_entity instanceof Player _player)
							_player.m_150109_().m_6596_();
					}
				}
			} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == Items.f_42590_)) {
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41613_() > 1) {
					if (entity instanceof Player _player) {
						ItemStack _setstack = (new ItemStack(CreracesModItems.DRYAD_SAP.get())).m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Items.f_42590_);
						_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
				} else {
					if (entity instanceof LivingEntity _entity) {
						ItemStack _setstack = (new ItemStack(CreracesModItems.DRYAD_SAP.get())).m_41777_();
						_setstack.m_41764_((int) (1));
						_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
						if (_entity instanceof Player _player)
							_player.m_150109_().m_6596_();
					}
				}
			}
		}
	}

	/**
	 * Reads a string tag from a block entity's persistent data, returning "" when there is no
	 * block entity; getString also yields "" for a missing tag.
	 */
	private static String getBlockNBTString(LevelAccessor level, BlockPos pos, String tag) {
		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128461_(tag);
		return "";
	}
}

package mc.sayda.creraces.procedures;

import java.util.Comparator;

import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ToriBellInteractProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Race 17 gates every bell function below. A player without the capability gets a fresh
		// PlayerVariables, whose IsRace is compared in its place. Anyone else just hears a bell
		// sound.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CreracesModVariables.PlayerVariables())).IsRace == 17) {
			// The dimension is matched by the key's toString text. This depends on the exact
			// format of ResourceKey.toString.
			if (("" + entity.level().dimension()).equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
				// A weathered bell in the overworld can be activated. An already active TORI_BELL
				// instead sends nearby players to the pocket dimension.
				if ((world.getBlockState(BlockPos.containing(x, y, z))).is(CreracesModBlocks.WEATHERED_TORI_BELL.get())) {
					// Gate built along the X axis, no return point stored yet
					if ((world.getBlockState(BlockPos.containing(x + 3, y - 2, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 3, y - 2, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 3, y + 0, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 3, y + 0, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 3, y + 2, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 3, y + 2, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 3, y + 4, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 3, y + 4, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 5, y + 4, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 5, y + 4, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 0, y + 3, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).px == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).py == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
						{
							if (world instanceof ServerLevel _level) {
								// The gate template is anchored 6 blocks toward -x, 3 down and 1
								// toward -z of the bell, so it lines up with the pillars checked
								// above. Placement is skipped on the client or if the template is
								// absent.
								StructureTemplate template = _level.getStructureManager().getOrCreate(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_overworld"));
								if (template != null) {
									template.placeInWorld(_level, BlockPos.containing(x - 6, y - 3, z - 1), BlockPos.containing(x - 6, y - 3, z - 1),
											new StructurePlaceSettings().setRotation(Rotation.NONE).setMirror(Mirror.NONE).setIgnoreEntities(false), _level.random, 3);
								}
							}
						}
						// This repeats the zero check already made in the enclosing condition. The
						// structure placed just above does not change the capability, so it still
						// holds here.
						if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).px == 0
								&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).py == 0
								&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
							{
								BlockPos _bp = BlockPos.containing(x, y, z);
								BlockState _toPlace = CreracesModBlocks.TORI_BELL.get().defaultBlockState();
								BlockState _bs = world.getBlockState(_bp);
								// Carry over matching block state properties to the new block
								for (Property<?> property : _bs.getProperties()) {
									Property _property = _toPlace.getBlock().getStateDefinition().getProperty(property.getName());
									// Only properties that also exist on TORI_BELL are copied. A
									// value the new block rejects is silently dropped, and the
									// default is kept.
									if (_property != null && _toPlace.getValue(_property) != null)
										try {
											_toPlace = _toPlace.setValue(_property, (Comparable) _bs.getValue(property));
										} catch (Exception ignored) {
										}
								}
								// Flag 3 notifies neighbours and sends the change to clients.
								world.setBlock(_bp, _toPlace, 3);
							}
							{
								final double _value = x;
								// Each coordinate is written and synced on its own, so the player
								// is synced three times. A player with px, py and pz all 0 counts
								// as having no return point. A bell at exactly (0, 0, 0) therefore
								// could never be recorded as one.
								entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.px = _value;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								final double _value = y;
								entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.py = _value;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								final double _value = z;
								entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.pz = _value;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					// Gate built along the Z axis, no return point stored yet
					} else if ((world.getBlockState(BlockPos.containing(x + 0, y - 2, z + 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 0, y - 2, z - 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 0, y + 0, z + 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 0, y + 0, z - 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 0, y + 2, z + 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 0, y + 2, z - 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 0, y + 4, z + 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 0, y + 4, z - 3))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x + 0, y + 4, z + 5))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 0, y + 4, z - 5))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.getBlockState(BlockPos.containing(x - 0, y + 3, z + 0))).is(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).px == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).py == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
						{
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = _level.getStructureManager().getOrCreate(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_overworld"));
								if (template != null) {
									// This is the same gate rotated CLOCKWISE_90 for a Z-axis
									// layout. Rotation changes the template's footprint, which is
									// why the anchor here is (x+1, z-6) instead of (x-6, z-1).
									template.placeInWorld(_level, BlockPos.containing(x + 1, y - 3, z - 6), BlockPos.containing(x + 1, y - 3, z - 6),
											new StructurePlaceSettings().setRotation(Rotation.CLOCKWISE_90).setMirror(Mirror.NONE).setIgnoreEntities(false), _level.random, 3);
								}
							}
						}
						if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).px == 0
								&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).py == 0
								&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
							{
								BlockPos _bp = BlockPos.containing(x, y, z);
								BlockState _toPlace = CreracesModBlocks.TORI_BELL.get().defaultBlockState();
								BlockState _bs = world.getBlockState(_bp);
								// Carry over matching block state properties to the new block
								for (Property<?> property : _bs.getProperties()) {
									Property _property = _toPlace.getBlock().getStateDefinition().getProperty(property.getName());
									if (_property != null && _toPlace.getValue(_property) != null)
										try {
											_toPlace = _toPlace.setValue(_property, (Comparable) _bs.getValue(property));
										} catch (Exception ignored) {
										}
								}
								world.setBlock(_bp, _toPlace, 3);
							}
							{
								final double _value = x;
								entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.px = _value;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								final double _value = y;
								entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.py = _value;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								final double _value = z;
								entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.pz = _value;
									capability.syncPlayerVariables(entity);
								});
							}
						}
					}
				} else if ((world.getBlockState(BlockPos.containing(x, y, z))).getBlock() == CreracesModBlocks.TORI_BELL.get()) {
					Vec3 center = new Vec3(x, y, z);
					// This finds every entity within 3 blocks of the bell, nearest first by
					// squared distance. Only players are acted on, so a group standing at the bell
					// travels together.
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(center))).toList()) {
						if (entityiterator instanceof Player) {
							if (entityiterator instanceof ServerPlayer _serverPlayer && !_serverPlayer.level().isClientSide()) {
								// If the player is already in the pocket dimension, this returns
								// from the whole procedure, so later entities in the sorted list
								// are never handled.
								ResourceKey<Level> destinationType = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("creraces:pocket_dimension"));
								if (_serverPlayer.level().dimension() == destinationType)
									return;
								ServerLevel nextLevel = _serverPlayer.server.getLevel(destinationType);
								if (nextLevel != null) {
									// WIN_GAME with value 0 is sent before the cross-dimension
									// teleport. The abilities and effect packets after it resend
									// state to the client once it is in the new level.
									_serverPlayer.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.WIN_GAME, 0));
									_serverPlayer.teleportTo(nextLevel, _serverPlayer.getX(), _serverPlayer.getY(), _serverPlayer.getZ(), _serverPlayer.getYRot(), _serverPlayer.getXRot());
									_serverPlayer.connection.send(new ClientboundPlayerAbilitiesPacket(_serverPlayer.getAbilities()));
									for (MobEffectInstance effect : _serverPlayer.getActiveEffects())
										_serverPlayer.connection.send(new ClientboundUpdateMobEffectPacket(_serverPlayer.getId(), effect));
									_serverPlayer.connection.send(new ClientboundLevelEventPacket(1032, BlockPos.ZERO, 0, false));
								}
							}
							// getEntityGameType returns null for entities it cannot resolve. Null
							// is neither CREATIVE nor SPECTATOR, so such entities pass this check.
							// Only a ServerPlayer is actually switched to adventure mode.
							if (getEntityGameType(entityiterator) != GameType.CREATIVE && getEntityGameType(entityiterator) != GameType.SPECTATOR) {
								if (entityiterator instanceof ServerPlayer _player)
									_player.setGameMode(GameType.ADVENTURE);
							}
							// This is a fixed arrival point in the pocket dimension. For a
							// ServerPlayer, the connection teleport below sends the same position
							// and rotation to the client.
							entityiterator.teleportTo(-9984.5, 106, 14.5);
							if (entityiterator instanceof ServerPlayer _player)
								_player.connection.teleport(-9984.5, 106, 14.5, entityiterator.getYRot(), entityiterator.getXRot());
							// Warp protection lasts 1200 ticks, about 60 seconds at 20 ticks per
							// second, at amplifier 0, with no ambient flag and no particles.
							if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
								_entity.addEffect(new MobEffectInstance(CreracesModMobEffects.WARP_PROTECTION.get(), 1200, 0, false, false));
						}
					}
				}
			} else if (("" + entity.level().dimension()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
				if ((world.getBlockState(BlockPos.containing(x, y, z))).is(CreracesModBlocks.WEATHERED_TORI_BELL.get())) {
					// This runs only when the player has a stored overworld point. Without one, a
					// weathered bell in the pocket dimension does nothing.
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).px != 0
							|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).py != 0
							|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).pz != 0) {
						{
							BlockPos _bp = BlockPos.containing(x, y, z);
							BlockState _toPlace = CreracesModBlocks.TORI_BELL.get().defaultBlockState();
							BlockState _bs = world.getBlockState(_bp);
							// Carry over matching block state properties to the new block
							for (Property<?> property : _bs.getProperties()) {
								Property _property = _toPlace.getBlock().getStateDefinition().getProperty(property.getName());
								if (_property != null && _toPlace.getValue(_property) != null)
									try {
										_toPlace = _toPlace.setValue(_property, (Comparable) _bs.getValue(property));
									} catch (Exception ignored) {
									}
							}
							world.setBlock(_bp, _toPlace, 3);
						}
						// Store the player's overworld return point in the bell
						if (!world.isClientSide()) {
							BlockPos _bp = BlockPos.containing(x, y, z);
							BlockEntity _blockEntity = world.getBlockEntity(_bp);
							BlockState _bs = world.getBlockState(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().putDouble("px",
										(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).px);
							if (world instanceof Level _level)
								_level.sendBlockUpdated(_bp, _bs, _bs, 3);
						}
						if (!world.isClientSide()) {
							BlockPos _bp = BlockPos.containing(x, y, z);
							BlockEntity _blockEntity = world.getBlockEntity(_bp);
							BlockState _bs = world.getBlockState(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().putDouble("py",
										(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).py);
							if (world instanceof Level _level)
								_level.sendBlockUpdated(_bp, _bs, _bs, 3);
						}
						if (!world.isClientSide()) {
							BlockPos _bp = BlockPos.containing(x, y, z);
							BlockEntity _blockEntity = world.getBlockEntity(_bp);
							BlockState _bs = world.getBlockState(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().putDouble("pz",
										(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).pz);
							if (world instanceof Level _level)
								_level.sendBlockUpdated(_bp, _bs, _bs, 3);
						}
						{
							// Clearing the stored point lets the player activate another overworld
							// gate later. It also means this bell, not the player, holds the
							// return location.
							final double _value = 0;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.px = _value;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							final double _value = 0;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.py = _value;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							final double _value = 0;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.pz = _value;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							if (world instanceof ServerLevel _level) {
								// The pocket-side gate uses the "kitsune_gate" template, which is
								// anchored at (x-1, y-3, z-6) with no rotation.
								StructureTemplate template = _level.getStructureManager().getOrCreate(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate"));
								if (template != null) {
									template.placeInWorld(_level, BlockPos.containing(x - 1, y - 3, z - 6), BlockPos.containing(x - 1, y - 3, z - 6),
											new StructurePlaceSettings().setRotation(Rotation.NONE).setMirror(Mirror.NONE).setIgnoreEntities(false), _level.random, 3);
								}
							}
						}
					}
				} else if ((world.getBlockState(BlockPos.containing(x, y, z))).getBlock() == CreracesModBlocks.TORI_BELL.get()) {
					Vec3 center = new Vec3(x, y, z);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(center))).toList()) {
						if (entityiterator instanceof Player) {
							if (entityiterator instanceof ServerPlayer _serverPlayer && !_serverPlayer.level().isClientSide()) {
								// From the pocket dimension the destination is always the
								// overworld. The early return also ends the loop for every
								// remaining nearby entity, not just this one.
								ResourceKey<Level> destinationType = Level.OVERWORLD;
								if (_serverPlayer.level().dimension() == destinationType)
									return;
								ServerLevel nextLevel = _serverPlayer.server.getLevel(destinationType);
								if (nextLevel != null) {
									_serverPlayer.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.WIN_GAME, 0));
									_serverPlayer.teleportTo(nextLevel, _serverPlayer.getX(), _serverPlayer.getY(), _serverPlayer.getZ(), _serverPlayer.getYRot(), _serverPlayer.getXRot());
									_serverPlayer.connection.send(new ClientboundPlayerAbilitiesPacket(_serverPlayer.getAbilities()));
									for (MobEffectInstance effect : _serverPlayer.getActiveEffects())
										_serverPlayer.connection.send(new ClientboundUpdateMobEffectPacket(_serverPlayer.getId(), effect));
									_serverPlayer.connection.send(new ClientboundLevelEventPacket(1032, BlockPos.ZERO, 0, false));
								}
							}
							// The return point comes from the bell's own persistent data, not from
							// the player's capability, which was zeroed when the bell was set. The
							// y is lowered by 3. With a stored point of (100, 70, -20), the player
							// lands at (100, 67, -20). With no block entity, every coordinate
							// reads as -1.
							entityiterator.teleportTo(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "px"), getBlockNBTNumber(world, BlockPos.containing(x, y, z), "py") - 3,
									getBlockNBTNumber(world, BlockPos.containing(x, y, z), "pz"));
							if (entityiterator instanceof ServerPlayer _player)
								_player.connection.teleport(getBlockNBTNumber(world, BlockPos.containing(x, y, z), "px"), getBlockNBTNumber(world, BlockPos.containing(x, y, z), "py") - 3,
										getBlockNBTNumber(world, BlockPos.containing(x, y, z), "pz"), entityiterator.getYRot(), entityiterator.getXRot());
							// Players return in survival unless they are in creative or spectator,
							// which undoes the adventure mode set when they entered.
							if (getEntityGameType(entityiterator) != GameType.CREATIVE && getEntityGameType(entityiterator) != GameType.SPECTATOR) {
								if (entityiterator instanceof ServerPlayer _player)
									_player.setGameMode(GameType.SURVIVAL);
							}
						}
					}
				}
			}
		} else {
			// The bell sound plays on the server for nearby players. On the client it is played
			// locally, and only for the caller.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.bell.use")), SoundSource.BLOCKS, 1, 1);
				} else {
					_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.bell.use")), SoundSource.BLOCKS, 1, 1, false);
				}
			}
		}
	}

	/**
	 * Returns null for non-players, and for client players without a PlayerInfo entry.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.gameMode.getGameModeForPlayer();
		else if (entity instanceof Player _player && _player.level().isClientSide()) {
			// This line is reached only on the client, where Minecraft.getInstance() is available.
			PlayerInfo playerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId());
			if (playerInfo != null)
				return playerInfo.getGameMode();
		}
		return null;
	}

	/**
	 * Reads a double from the block entity's persistent data at pos. A missing block entity gives
	 * -1. A present block entity without the tag gives 0, because getDouble returns 0 for an
	 * absent key.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.getBlockEntity(pos);
		return blockEntity != null ? blockEntity.getPersistentData().getDouble(tag) : -1;
	}
}

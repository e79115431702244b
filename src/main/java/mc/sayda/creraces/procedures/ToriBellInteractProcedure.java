/*
 * Handles a right-click on a shrine bell: for a player whose race value is 17 it builds a gate,
 * records a return point, and moves nearby players between the overworld and the creraces pocket
 * dimension. For anyone else it only plays the vanilla bell sound. A weathered bell is the
 * inactive form: ringing it over a matching log frame in the overworld places a gate template,
 * swaps in the active bell and saves the bell's coordinates in the player's synced variables.
 * Ringing a weathered bell in the pocket dimension moves that saved point into the new active
 * bell's block data and clears it from the player. Ringing an active bell sends players within
 * three blocks to the other side, using the fixed pocket spawn or the point stored on the bell.
 */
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

/**
 * Holds only static members and no fields; all lasting data lives in the player capability and in
 * the bell block entity's persistent tag.
 */
public class ToriBellInteractProcedure {
	/**
	 * Expects x, y, z to be the rung bell's block coordinates and entity to be the player who rang
	 * it. Only this player's race and stored point are consulted, but the teleport branches act on
	 * every player near the bell. A null entity ends the call before any sound or world change.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent a fresh PlayerVariables is read instead, so the race test
		// then sees that object's default value.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CreracesModVariables.PlayerVariables())).IsRace == 17) {
			// The dimension is matched on the text form of the entity's own level key, so the
			// strings must equal the ResourceKey toString output exactly; the pocket dimension is
			// tested the same way further down.
			if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
				// A weathered bell is the unbuilt state; an already active bell falls through to
				// the later branch that moves players.
				if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60713_(CreracesModBlocks.WEATHERED_TORI_BELL.get())) {
					// Gate built along the X axis, no return point stored yet
					if ((world.m_8055_(BlockPos.m_274561_(x + 3, y - 2, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 3, y - 2, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 3, y + 0, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 3, y + 0, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 3, y + 2, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 3, y + 2, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 3, y + 4, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 3, y + 4, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 5, y + 4, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 5, y + 4, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 0, y + 3, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).px == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).py == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
						{
							// Reached only when the eleven logs sit at x±3 on heights y-2, y, y+2
							// and y+4, at x±5 on y+4 and directly above the bell at y+3, and the
							// stored point is all zero, which marks that no return point is held.
							// Template placement only happens on a ServerLevel; on the client this
							// block does nothing.
							if (world instanceof ServerLevel _level) {
								// A template that cannot be found comes back null and placement is
								// skipped, yet the bell is still swapped and the point still
								// recorded below.
								StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_overworld"));
								if (template != null) {
									// With no rotation, origin (x-6, y-3, z-1) plus template
									// offset (6, 3, 1) gives (x, y, z), so that template cell
									// lands on the bell.
									template.m_230328_(_level, BlockPos.m_274561_(x - 6, y - 3, z - 1), BlockPos.m_274561_(x - 6, y - 3, z - 1),
											new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						}
						// The zero check is repeated; the placement above does not touch the
						// capability, so it still holds and the swap and recording follow
						// placement.
						if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).px == 0
								&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).py == 0
								&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
							{
								BlockPos _bp = BlockPos.m_274561_(x, y, z);
								// Starts from the active bell's default state and copies over each
								// property that both blocks define under the same name.
								BlockState _toPlace = CreracesModBlocks.TORI_BELL.get().m_49966_();
								// The state is read after the template has been placed, so copied
								// properties come from whatever block the template left at the
								// bell position.
								BlockState _bs = world.m_8055_(_bp);
								// Carry over matching block state properties to the new block
								for (Property<?> property : _bs.m_61147_()) {
									// Properties are matched by name only; if the target property
									// rejects the value, the exception is swallowed, that property
									// keeps its default and the loop continues.
									Property _property = _toPlace.m_60734_().m_49965_().m_61081_(property.m_61708_());
									if (_property != null && _toPlace.m_61143_(_property) != null)
										try {
											_toPlace = _toPlace.m_61124_(_property, (Comparable) _bs.m_61143_(property));
										} catch (Exception ignored) {
										}
								}
								// Flag 3 both notifies neighbours and sends the change to clients.
								world.m_7731_(_bp, _toPlace, 3);
							}
							{
								// Records the bell's own coordinates, not the player's position,
								// as the return point. Each of the three writes calls
								// syncPlayerVariables separately, and nothing is written if the
								// capability is absent.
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
					// Gate built along the Z axis, no return point stored yet
					} else if ((world.m_8055_(BlockPos.m_274561_(x + 0, y - 2, z + 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 0, y - 2, z - 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 0, y + 0, z + 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 0, y + 0, z - 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 0, y + 2, z + 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 0, y + 2, z - 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 0, y + 4, z + 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 0, y + 4, z - 3))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x + 0, y + 4, z + 5))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 0, y + 4, z - 5))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (world.m_8055_(BlockPos.m_274561_(x - 0, y + 3, z + 0))).m_60713_(CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG.get())
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).px == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).py == 0
							&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
						{
							// Z-axis variant: the same frame with the x and z offsets swapped, and
							// the same all-zero requirement on the stored point.
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_overworld"));
								if (template != null) {
									// CLOCKWISE_90 maps a template offset (dx, dz) to (-dz, dx),
									// so the cell (6, 3, 1) that hits the bell in the X-axis case
									// becomes (-1, 3, 6), and origin (x+1, y-3, z-6) plus that
									// lands on (x, y, z) again.
									template.m_230328_(_level, BlockPos.m_274561_(x + 1, y - 3, z - 6), BlockPos.m_274561_(x + 1, y - 3, z - 6),
											new StructurePlaceSettings().m_74379_(Rotation.CLOCKWISE_90).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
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
								// Same property-copying swap as in the X-axis branch, again
								// reading the state left after template placement.
								BlockPos _bp = BlockPos.m_274561_(x, y, z);
								BlockState _toPlace = CreracesModBlocks.TORI_BELL.get().m_49966_();
								BlockState _bs = world.m_8055_(_bp);
								// Carry over matching block state properties to the new block
								for (Property<?> property : _bs.m_61147_()) {
									Property _property = _toPlace.m_60734_().m_49965_().m_61081_(property.m_61708_());
									if (_property != null && _toPlace.m_61143_(_property) != null)
										try {
											_toPlace = _toPlace.m_61124_(_property, (Comparable) _bs.m_61143_(property));
										} catch (Exception ignored) {
										}
								}
								world.m_7731_(_bp, _toPlace, 3);
							}
							{
								// Same recording of the bell coordinates as in the X-axis branch.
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
				} else if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == CreracesModBlocks.TORI_BELL.get()) {
					// An active bell in the overworld sends nearby players into the pocket
					// dimension. The box is the given point grown by 3 on every side, so it spans
					// 6 blocks per axis around the block's corner rather than its centre; sorting
					// by squared distance handles nearer players first.
					Vec3 center = new Vec3(x, y, z);
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList()) {
						// Only players are moved; other entities in the box are passed over.
						if (entityiterator instanceof Player) {
							// The dimension change runs only for server-side players; on the
							// client this test fails and only the position set further down runs.
							if (entityiterator instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()) {
								ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("creraces:pocket_dimension"));
								// A player already in the pocket dimension ends the whole call
								// with return, so players later in the sorted list are not handled
								// either.
								if (_serverPlayer.m_9236_().m_46472_() == destinationType)
									return;
								// When the pocket level cannot be obtained the transfer is
								// skipped, but the fixed-coordinate teleport below still runs in
								// the current dimension.
								ServerLevel nextLevel = _serverPlayer.f_8924_.m_129880_(destinationType);
								if (nextLevel != null) {
									// A game event with value 0 is sent before the move; the
									// transfer keeps the player's current coordinates and
									// rotation, and afterwards abilities and each active effect
									// are re-sent, followed by a level event at the origin
									// position.
									_serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
									_serverPlayer.m_8999_(nextLevel, _serverPlayer.m_20185_(), _serverPlayer.m_20186_(), _serverPlayer.m_20189_(), _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
									_serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_serverPlayer.m_150110_()));
									for (MobEffectInstance effect : _serverPlayer.m_21220_())
										_serverPlayer.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_serverPlayer.m_19879_(), effect));
									_serverPlayer.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
								}
							}
							// A null mode from getEntityGameType passes this test, but only a
							// ServerPlayer is actually switched to adventure.
							if (getEntityGameType(entityiterator) != GameType.CREATIVE && getEntityGameType(entityiterator) != GameType.SPECTATOR) {
								if (entityiterator instanceof ServerPlayer _player)
									_player.m_143403_(GameType.ADVENTURE);
							}
							// Places the player at a fixed point; server players also get the
							// position through their connection so the client matches it.
							entityiterator.m_6021_(-9984.5, 106, 14.5);
							if (entityiterator instanceof ServerPlayer _player)
								_player.f_8906_.m_9774_(-9984.5, 106, 14.5, entityiterator.m_146908_(), entityiterator.m_146909_());
							// 1200 ticks is 60 seconds at 20 ticks per second; amplifier 0 is
							// level one, and the two false flags make the effect non-ambient and
							// without visible particles.
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.WARP_PROTECTION.get(), 1200, 0, false, false));
						}
					}
				}
			} else if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
				// In the pocket dimension a weathered bell becomes the active bell that leads
				// back, provided the ringing player holds a return point.
				if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60713_(CreracesModBlocks.WEATHERED_TORI_BELL.get())) {
					// Any nonzero component counts as a stored point; all three at zero means
					// none.
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).px != 0
							|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).py != 0
							|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new CreracesModVariables.PlayerVariables())).pz != 0) {
						{
							// Here the bell is swapped before the template is placed, the reverse
							// of the overworld order.
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockState _toPlace = CreracesModBlocks.TORI_BELL.get().m_49966_();
							BlockState _bs = world.m_8055_(_bp);
							// Carry over matching block state properties to the new block
							for (Property<?> property : _bs.m_61147_()) {
								Property _property = _toPlace.m_60734_().m_49965_().m_61081_(property.m_61708_());
								if (_property != null && _toPlace.m_61143_(_property) != null)
									try {
										_toPlace = _toPlace.m_61124_(_property, (Comparable) _bs.m_61143_(property));
									} catch (Exception ignored) {
									}
							}
							world.m_7731_(_bp, _toPlace, 3);
						}
						// Store the player's overworld return point in the bell
						if (!world.m_5776_()) {
							// Each of the three writes re-reads the block entity of the bell just
							// placed; with no block entity the value is dropped, but the block
							// update with flag 3 is still sent.
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("px",
										(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).px);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						// Same write for the y component, under the key "py".
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("py",
										(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).py);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						// Same write for the z component, under the key "pz".
						if (!world.m_5776_()) {
							BlockPos _bp = BlockPos.m_274561_(x, y, z);
							BlockEntity _blockEntity = world.m_7702_(_bp);
							BlockState _bs = world.m_8055_(_bp);
							if (_blockEntity != null)
								_blockEntity.getPersistentData().m_128347_("pz",
										(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new CreracesModVariables.PlayerVariables())).pz);
							if (world instanceof Level _level)
								_level.m_7260_(_bp, _bs, _bs, 3);
						}
						{
							// The point is cleared only after all three values are copied to the
							// bell, since those copies read it from the capability; clearing first
							// would store zeros. With the point cleared, the player can record a
							// new one at another overworld gate.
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
							// The template is placed last with origin (x-1, y-3, z-6), so its cell
							// at offset (1, 3, 6) sits on the bell position.
							if (world instanceof ServerLevel _level) {
								StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate"));
								if (template != null) {
									template.m_230328_(_level, BlockPos.m_274561_(x - 1, y - 3, z - 6), BlockPos.m_274561_(x - 1, y - 3, z - 6),
											new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
						}
					}
				} else if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == CreracesModBlocks.TORI_BELL.get()) {
					// Same nearby-player gathering as the overworld active-bell branch: a box
					// grown by 3, sorted nearest first.
					Vec3 center = new Vec3(x, y, z);
					for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(center, center).m_82400_(3), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(center))).toList()) {
						if (entityiterator instanceof Player) {
							if (entityiterator instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()) {
								// The destination is Level.f_46428_; a player already there ends
								// the whole call, as in the other branch.
								ResourceKey<Level> destinationType = Level.f_46428_;
								if (_serverPlayer.m_9236_().m_46472_() == destinationType)
									return;
								ServerLevel nextLevel = _serverPlayer.f_8924_.m_129880_(destinationType);
								if (nextLevel != null) {
									_serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
									_serverPlayer.m_8999_(nextLevel, _serverPlayer.m_20185_(), _serverPlayer.m_20186_(), _serverPlayer.m_20189_(), _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
									_serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_serverPlayer.m_150110_()));
									for (MobEffectInstance effect : _serverPlayer.m_21220_())
										_serverPlayer.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_serverPlayer.m_19879_(), effect));
									_serverPlayer.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
								}
							}
							// Reads the point from the bell's block data and lowers y by 3,
							// matching the y-3 template origin: a stored (120, 70, -40) puts the
							// player at (120, 67, -40). With no block entity each part reads -1,
							// giving (-1, -4, -1).
							entityiterator.m_6021_(getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "px"), getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "py") - 3,
									getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "pz"));
							if (entityiterator instanceof ServerPlayer _player)
								_player.f_8906_.m_9774_(getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "px"), getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "py") - 3,
										getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "pz"), entityiterator.m_146908_(), entityiterator.m_146909_());
							// For players not in creative or spectator, survival is set after the
							// move, replacing the adventure mode applied on the way in.
							if (getEntityGameType(entityiterator) != GameType.CREATIVE && getEntityGameType(entityiterator) != GameType.SPECTATOR) {
								if (entityiterator instanceof ServerPlayer _player)
									_player.m_143403_(GameType.SURVIVAL);
							}
						}
					}
				}
			}
		} else {
			// Players of any other race only hear the bell: on the server the sound plays at the
			// bell with no player excluded, and on the client it plays locally with no distance
			// delay.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.bell.use")), SoundSource.BLOCKS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.bell.use")), SoundSource.BLOCKS, 1, 1, false);
				}
			}
		}
	}

	/**
	 * Resolves a player's game mode from the server's game-mode manager for server players, or
	 * from the client's player list entry for a client-side player. Returns null for non-players,
	 * for server-side players that are not ServerPlayer, and when the list has no entry.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			// The lookup uses the player's profile id against the client connection, so it runs
			// only when the player's level reports being client side.
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		return null;
	}

	/**
	 * Returns the named double from the block entity's persistent data at the position, or -1 when
	 * there is no block entity there.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		return blockEntity != null ? blockEntity.getPersistentData().m_128459_(tag) : -1;
	}
}

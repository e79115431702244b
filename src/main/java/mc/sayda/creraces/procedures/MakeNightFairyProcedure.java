/*
 * Turns an entity into the Dark Fairy race. The race code, the attribute modifiers and the
 * cooldown ceilings from FairyCommonConfiguration are applied first, and then the shared fairy
 * setup and an advancement grant follow. When the entity has not chosen a race before, a one-time
 * branch runs next. It moves a player out of the pocket dimension, announces the change, respawns
 * the entity, runs the init function and sets the choice flags. The make_dark_fairy function runs
 * at the end, whether or not this was the first choice.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.FairyCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Holds no state; all work happens in the static entry point, and everything it changes lives on
 * the entity, its capability or the server.
 */
public class MakeNightFairyProcedure {
	/**
	 * Null entity returns at once; any non-null entity must be a LivingEntity, because the
	 * modifier steps cast without checking and would throw ClassCastException otherwise.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			// The race code is stored as a double and synced before anything else. If the
			// capability is absent, ifPresent skips both the write and the sync.
			double _setval = 5.2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Each modifier's UUID comes from nameUUIDFromBytes over the resource id string, so every
		// call builds the same UUID for the same id. The add call only runs when the check with
		// that same modifier fails. The health amount is rounded to the nearest whole number, so a
		// configured 3.6 becomes 4 and 2.5 becomes 3.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round(FairyCommonConfiguration.DARKFAIRYHP.get()), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round(FairyCommonConfiguration.DARKFAIRYHP.get()), AttributeModifier.Operation.ADDITION));
		// Height and width take the configured values unrounded, unlike health.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", FairyCommonConfiguration.DARKFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", FairyCommonConfiguration.DARKFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", FairyCommonConfiguration.DARKFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", FairyCommonConfiguration.DARKFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION));
		// The speed change is fixed at -0.04 rather than read from configuration.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04, AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(java.util.Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04, AttributeModifier.Operation.ADDITION));
		// Each cooldown ceiling is written only when the entity passes the check for that
		// attribute; otherwise it keeps its previous value. Config values go through
		// Number.doubleValue, so integer or decimal entries both work.
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(((Number) FairyCommonConfiguration.DARKFAIRYPASSIVE.get()).doubleValue());
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(((Number) FairyCommonConfiguration.DARKFAIRYA1.get()).doubleValue());
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(((Number) FairyCommonConfiguration.DARKFAIRYA2.get()).doubleValue());
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(((Number) FairyCommonConfiguration.DARKFAIRYA3.get()).doubleValue());
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(((Number) FairyCommonConfiguration.DARKFAIRYA4.get()).doubleValue());
		// The shared fairy setup runs after the dark-fairy-specific values above are already in
		// place.
		MakeFairyProcedure.execute(world, entity);
		if (entity instanceof ServerPlayer _player) {
			// Only server players get the advancement. When its progress is not yet complete, each
			// criterion the progress object lists is passed to the grant call one by one.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_night_fairy"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof Player _plr) {
			_plr.m_150110_().f_35936_ = (!entity.m_20071_());
			_plr.m_6885_();
		}
		// If the capability is missing, orElseGet supplies a fresh PlayerVariables, so the flag is
		// read from a new instance instead of failing.
		if (!entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).HasChoosenRace) {
			// Players choosing their first race inside the pocket dimension are sent back to the overworld spawn
			if (("" + String.valueOf(entity.m_9236_().m_46472_())).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
				if (entity instanceof ServerPlayer _serverPlayer) {
					_serverPlayer.m_143403_(GameType.SURVIVAL);
				}
				if (entity instanceof ServerPlayer _player) {

					// The level switch only happens when the level check passes and the entity is
					// a server player; other entities skip straight to the position update.
					if (!_player.m_9236_().m_5776_()) {
						ResourceKey<Level> nextType = Level.f_46428_;
						// This return leaves the whole method, not just the block. The position
						// update, announcement, respawn, init function, both flags and the final
						// function are all skipped.
						if (_player.m_9236_().m_46472_() == nextType)
							return;
						// If the target level is not found, the move and its packets are skipped,
						// but the position update below still runs.
						ServerLevel nextLevel = _player.f_8924_.m_129880_(nextType);
						if (nextLevel != null) {
							// A game event is sent before the move. After the move, the abilities
							// and every active effect are resent, because the client is not told
							// about them by the move alone.
							_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0.0F));
							_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
							_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
							for (MobEffectInstance _effectinstance : _player.m_21220_())
								_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
							// The trailing level event packet goes out only on a successful move.
							_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
						}
					}
				}
				// Each coordinate is picked the same way. The player's respawn position is used
				// when its dimension equals the current one and it is not null. Otherwise the
				// level's spawn data is used, and 0 for anything else. The current level is read
				// after the move above, so it refers to the level the player was sent to.
				entity.m_6021_(entity instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()
						? _serverPlayer.m_8963_().equals(_serverPlayer.m_9236_().m_46472_()) && _serverPlayer.m_8961_() != null ? _serverPlayer.m_8961_().m_123341_() : _serverPlayer.m_9236_().m_6106_().m_6789_()
						: 0,
						entity instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()
								? _serverPlayer.m_8963_().equals(_serverPlayer.m_9236_().m_46472_()) && _serverPlayer.m_8961_() != null ? _serverPlayer.m_8961_().m_123342_() : _serverPlayer.m_9236_().m_6106_().m_6527_()
								: 0,
						entity instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()
								? _serverPlayer.m_8963_().equals(_serverPlayer.m_9236_().m_46472_()) && _serverPlayer.m_8961_() != null ? _serverPlayer.m_8961_().m_123343_() : _serverPlayer.m_9236_().m_6106_().m_6526_()
								: 0);
				// The same coordinates are worked out again and sent through the player's
				// connection together with the current rotation, so the client's position matches
				// the server's.
				if (entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(entity instanceof ServerPlayer _serverPlayer2 && !_serverPlayer2.m_9236_().m_5776_()
							? _serverPlayer2.m_8963_().equals(_serverPlayer2.m_9236_().m_46472_()) && _serverPlayer2.m_8961_() != null
									? _serverPlayer2.m_8961_().m_123341_()
									: _serverPlayer2.m_9236_().m_6106_().m_6789_()
							: 0,
							entity instanceof ServerPlayer _serverPlayer2 && !_serverPlayer2.m_9236_().m_5776_()
									? _serverPlayer2.m_8963_().equals(_serverPlayer2.m_9236_().m_46472_()) && _serverPlayer2.m_8961_() != null
											? _serverPlayer2.m_8961_().m_123342_()
											: _serverPlayer2.m_9236_().m_6106_().m_6527_()
									: 0,
							entity instanceof ServerPlayer _serverPlayer2 && !_serverPlayer2.m_9236_().m_5776_()
									? _serverPlayer2.m_8963_().equals(_serverPlayer2.m_9236_().m_46472_()) && _serverPlayer2.m_8961_() != null
											? _serverPlayer2.m_8961_().m_123343_()
											: _serverPlayer2.m_9236_().m_6106_().m_6526_()
									: 0,
							entity.m_146908_(), entity.m_146909_());
			}
			// The message uses the entity's display name, so a player shown as Alex produces "Alex
			// is now a Dark Fairy". It is only sent when a server object exists.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_(entity.m_5446_().getString() + " is now a Dark Fairy"), false);
			// The respawn step runs after the attributes and the move, so it sees the new race
			// values.
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			if (entity instanceof Player _player)
				_player.m_6915_();
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				// If no function with this id is found, nothing runs and no error is raised. When
				// found, it runs with the entity's own command source.
				Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dark_fairy_init"));
				if (_fopt.isPresent())
					entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
			}
			{
				// Setting this flag last means the next call skips the whole one-time branch.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// RaceUpdate is set and synced in its own write, separate from HasChoosenRace.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The make_dark_fairy function runs on every call, first choice or not, with the same
		// lookup and missing-function behaviour as the init function.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dark_fairy"));
			if (_fopt.isPresent())
				entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
		}
	}
}

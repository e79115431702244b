/*
 * Turns an entity into a Light Fairy. It stores the race code in the player-variables capability,
 * applies fixed-UUID modifiers for health, height, width and speed, sets the cooldown attributes
 * from FairyCommonConfiguration, and then passes the entity to MakeFairyProcedure for shared fairy
 * setup. Players also receive the played_day_fairy advancement and an ability-flag update. The
 * first time a race is chosen (HasChoosenRace false), it also moves the player out of the pocket
 * dimension, broadcasts a message, runs RespawnRaceProcedure and an init function, and then sets
 * the flags so that block does not run again. The make_light_fairy function runs on every
 * server-side call.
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

public class MakeDayFairyProcedure {
	/**
	 * The entity must be a LivingEntity, because the modifier steps cast it without checking. A
	 * null entity returns at once and nothing changes.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double isRace = 0;
		// This is the race code stored in IsRace. The capability write is skipped without error
		// when the entity does not have the capability.
		isRace = 5.1;
		{
			double _setval = isRace;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Each modifier UUID is name-based on a fixed string, so every call produces the same
		// UUID. The has-check therefore finds a modifier added on an earlier call and skips the
		// add, so repeated calls do not stack, and an earlier amount stays in place even if the
		// config value has changed since. Health uses the config value rounded, so 5.6 becomes 6.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				Math.round(FairyCommonConfiguration.LIGHTFAIRYHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							Math.round(FairyCommonConfiguration.LIGHTFAIRYHP.get()), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				FairyCommonConfiguration.LIGHTFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							FairyCommonConfiguration.LIGHTFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				FairyCommonConfiguration.LIGHTFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							FairyCommonConfiguration.LIGHTFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// Speed gets a fixed addition of -0.04 rather than a config value.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -(0.04 * 1),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22279_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -(0.04 * 1),
							AttributeModifier.Operation.ADDITION));
		}
		{
			Entity _ent = entity;
			// Unlike the modifier blocks above, these use an instanceof test and a has-attribute
			// check, so an entity without the cooldown attribute is skipped instead of failing.
			// The base value is overwritten on each call, not added to.
			if (_ent instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
				_livingEntity.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(FairyCommonConfiguration.LIGHTFAIRYPASSIVE.get());
			}
		}
		{
			Entity _ent = entity;
			if (_ent instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())) {
				_livingEntity.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(FairyCommonConfiguration.LIGHTFAIRYA1.get());
			}
		}
		{
			Entity _ent = entity;
			if (_ent instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())) {
				_livingEntity.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(FairyCommonConfiguration.LIGHTFAIRYA2.get());
			}
		}
		{
			Entity _ent = entity;
			if (_ent instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())) {
				_livingEntity.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(FairyCommonConfiguration.LIGHTFAIRYA3.get());
			}
		}
		{
			Entity _ent = entity;
			if (_ent instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())) {
				_livingEntity.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(FairyCommonConfiguration.LIGHTFAIRYA4.get());
			}
		}
		// Shared fairy setup runs on every call, after the Light Fairy attributes are in place and
		// before the first-choice block.
		MakeFairyProcedure.execute(world, entity);
		if (entity instanceof ServerPlayer _player) {
			// The advancement is looked up by id. If it is not yet done, every remaining criterion
			// is awarded so it completes at once.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_day_fairy"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof Player _player) {
			// An ability flag is set to the negation of an entity state check, and the next call
			// pushes it to the client, so the flag follows that state each time this runs.
			_player.m_150110_().f_35936_ = !entity.m_20071_();
			_player.m_6885_();
		}
		// First-choice block. A missing capability falls back to a new PlayerVariables, whose
		// default HasChoosenRace decides whether this block runs. The flags set at its end make
		// later calls skip it.
		if (!entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).HasChoosenRace) {
			// The dimension is matched by the string form of its ResourceKey, not by key equality.
			// Only players in the pocket dimension are moved.
			if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
				if (entity instanceof ServerPlayer _player)
					_player.m_143403_(GameType.SURVIVAL);
				if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
					ResourceKey<Level> destinationType = Level.f_46428_;
					// If the player is already in the destination level, the whole procedure
					// returns here, skipping the message, the flags and both function calls below.
					if (_player.m_9236_().m_46472_() == destinationType)
						return;
					ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
					// On a level change, the client is sent a game event and the player is moved
					// at the same coordinates. Abilities and each active effect are then resent so
					// the client's copy matches after the change.
					if (nextLevel != null) {
						_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
						_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
						_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
						for (MobEffectInstance _effectinstance : _player.m_21220_())
							_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
						_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
					}
				}
				// These values are evaluated after the level change, so they read the new level.
				// If the player's respawn dimension is that level and a respawn position is set,
				// its x, y and z are used; otherwise the level's shared spawn is used. For
				// example, a player with no respawn point set lands at the shared spawn. Entities
				// that are not server players get 0, 0, 0.
				entity.m_6021_((entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_() : _player.m_9236_().m_6106_().m_6789_()) : 0,
						(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_() : _player.m_9236_().m_6106_().m_6527_()) : 0,
						(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_() : _player.m_9236_().m_6106_().m_6526_()) : 0);
				// The same coordinates are sent through the connection, together with the entity's
				// current rotation, so the client position agrees with the server's.
				if (entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_((entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_() : _player.m_9236_().m_6106_().m_6789_()) : 0,
							(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_() : _player.m_9236_().m_6106_().m_6527_()) : 0,
							(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? (_player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_() : _player.m_9236_().m_6106_().m_6526_()) : 0,
							entity.m_146908_(), entity.m_146909_());
			}
			// The broadcast runs only on the server side and only when a server is present.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Light Fairy")), false);
			// RespawnRaceProcedure receives the original x, y and z arguments, not the position
			// after any teleport.
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				// If the function id does not resolve, the Optional is empty and nothing runs.
				// When the function is found, it executes with the entity's command source.
				Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_light_fairy_init"));
				if (_fopt.isPresent()) {
					entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// HasChoosenRace is set only after all the setup above, so if an earlier step
				// throws, the first-choice block runs again on the next call.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// RaceUpdate is raised for other code to act on. Each capability write syncs
					// separately.
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// This runs on every server-side call, including repeat calls after a race has already
		// been chosen.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_light_fairy"));
			if (_fopt.isPresent()) {
				entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
			}
		}
	}
}

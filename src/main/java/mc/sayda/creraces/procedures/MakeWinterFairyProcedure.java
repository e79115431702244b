/*
 * Turns an entity into a Winter Fairy. It stores race code 5.6, applies the fixed-id health,
 * height, width and speed modifiers and the configured cooldown values, then calls
 * MakeFairyProcedure and awards the played_winter_fairy advancement. When the player variables
 * show no race has been chosen yet, a one-time branch runs: it leaves the pocket dimension if the
 * entity is in it, announces the change, calls RespawnRaceProcedure, runs the
 * make_winter_fairy_init function and marks the choice as made. Each modifier is added only when
 * m_22109_ returns false for it. The make_winter_fairy function runs at the end of every call that
 * gets that far.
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
import net.minecraft.network.protocol.Packet;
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
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class MakeWinterFairyProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			// The race code is stored and synced before anything else; if the entity lacks the
			// capability, this step does nothing.
			capability.IsRace = 5.6;
			capability.syncPlayerVariables(entity);
		});
		// The modifier id comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of
		// "creraces:race_health". That gives the same UUID on every call, so the test and the add
		// refer to one id. The amount is WINTERFAIRYHP rounded, e.g. 7.6 becomes 8 and 7.4 becomes
		// 7, applied as ADDITION.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				Math.round((FairyCommonConfiguration.WINTERFAIRYHP.get()).doubleValue()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22125_(
					new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							Math.round((FairyCommonConfiguration.WINTERFAIRYHP.get()).doubleValue()), AttributeModifier.Operation.ADDITION));
		}
		// Height and width follow the same pattern with ids from race_height and race_width, but
		// they take the configured doubles without rounding.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(
				UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", FairyCommonConfiguration.WINTERFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							FairyCommonConfiguration.WINTERFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(
				UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", FairyCommonConfiguration.WINTERFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							FairyCommonConfiguration.WINTERFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// Speed gets a fixed -0.04 ADDITION under the race_speed id instead of a configured value.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04,
				AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22125_(
					new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04, AttributeModifier.Operation.ADDITION));
		}
		// Each cooldown attribute is written only when m_22171_ reports it in the entity's
		// attribute map. m_22100_ is handed the WINTERFAIRY config value directly rather than a
		// modifier, and the next four blocks repeat this for A1 to A4.
		if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(FairyCommonConfiguration.WINTERFAIRYPASSIVE.get());
		}
		if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(FairyCommonConfiguration.WINTERFAIRYA1.get());
		}
		if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(FairyCommonConfiguration.WINTERFAIRYA2.get());
		}
		if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(FairyCommonConfiguration.WINTERFAIRYA3.get());
		}
		if (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(FairyCommonConfiguration.WINTERFAIRYA4.get());
		}
		// The shared fairy step runs after the winter-specific values are in place and before the
		// advancement and the first-choice branch.
		MakeFairyProcedure.execute(world, entity);
		if (entity instanceof ServerPlayer) {
			// Every criterion still open on creraces:played_winter_fairy is awarded one by one;
			// once m_8193_ reports true, nothing is awarded.
			Advancement _adv = ((ServerPlayer) entity).f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_winter_fairy"));
			AdvancementProgress _ap = ((ServerPlayer) entity).m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_())
				for (String criteria : _ap.m_8219_())
					((ServerPlayer) entity).m_8960_().m_135988_(_adv, criteria);
		}
		if (entity instanceof Player _player)
			_player.m_150110_().f_35936_ = !entity.m_20071_();
		if (entity instanceof Player _player)
			_player.m_6885_();
		// HasChoosenRace is read with a fresh PlayerVariables as the fallback when the capability
		// is missing. Because this same branch later sets the flag to true, it runs once per race
		// choice.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The dimension is matched by the printed form of its ResourceKey, so this literal
			// must match ResourceKey's toString output exactly.
			if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
				if (entity instanceof ServerPlayer _serverPlayer)
					_serverPlayer.m_143403_(GameType.SURVIVAL);
				// The move happens only on the server side. After it, the packets that follow
				// resend the abilities and each active effect for the player in the new level.
				if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
					ResourceKey<Level> destinationType = Level.f_46428_;
					// Returning here ends execute entirely, which skips the announcement, the init
					// function, both flags and the closing make_winter_fairy function.
					if (_player.m_9236_().m_46472_() == destinationType)
						return;
					ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
					if (nextLevel != null) {
						_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
						// Coordinates and rotation are passed through unchanged; only the level
						// changes.
						_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
						_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
						for (MobEffectInstance _effectinstance : _player.m_21220_())
							_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
						_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
					}
				}
				{
					Entity _ent = entity;
					// Each coordinate comes from the same nested conditional. It is 0 for a
					// non-ServerPlayer or on the client. Otherwise, if m_8963_ equals the current
					// dimension and m_8961_ is non-null, that position's x, y or z is used; if
					// not, the value comes from m_6106_. For example, with a matching dimension
					// and m_8961_ at (10, 64, -5), the entity goes to (10, 64, -5). Because the
					// dimension change above has already run, the current dimension here is the
					// destination level.
					_ent.m_6021_((entity instanceof ServerPlayer _plr ? _plr.m_9236_().m_5776_() ? 0 : _plr.m_8963_().equals(_plr.m_9236_().m_46472_()) && _plr.m_8961_() != null ? _plr.m_8961_().m_123341_() : _plr.m_9236_().m_6106_().m_6789_() : 0),
							(entity instanceof ServerPlayer _plr ? _plr.m_9236_().m_5776_() ? 0 : _plr.m_8963_().equals(_plr.m_9236_().m_46472_()) && _plr.m_8961_() != null ? _plr.m_8961_().m_123342_() : _plr.m_9236_().m_6106_().m_6527_() : 0),
							(entity instanceof ServerPlayer _plr ? _plr.m_9236_().m_5776_() ? 0 : _plr.m_8963_().equals(_plr.m_9236_().m_46472_()) && _plr.m_8961_() != null ? _plr.m_8961_().m_123343_() : _plr.m_9236_().m_6106_().m_6526_() : 0));
					// Server players also have the same three values, plus their unchanged yaw and
					// pitch, sent through their connection. The conditional is evaluated again
					// rather than reading back the position just set.
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_(
								(entity instanceof ServerPlayer _plr ? _plr.m_9236_().m_5776_() ? 0 : _plr.m_8963_().equals(_plr.m_9236_().m_46472_()) && _plr.m_8961_() != null ? _plr.m_8961_().m_123341_() : _plr.m_9236_().m_6106_().m_6789_() : 0),
								(entity instanceof ServerPlayer _plr ? _plr.m_9236_().m_5776_() ? 0 : _plr.m_8963_().equals(_plr.m_9236_().m_46472_()) && _plr.m_8961_() != null ? _plr.m_8961_().m_123342_() : _plr.m_9236_().m_6106_().m_6527_() : 0),
								(entity instanceof ServerPlayer _plr ? _plr.m_9236_().m_5776_() ? 0 : _plr.m_8963_().equals(_plr.m_9236_().m_46472_()) && _plr.m_8961_() != null ? _plr.m_8961_().m_123343_() : _plr.m_9236_().m_6106_().m_6526_() : 0), _ent.m_146908_(), _ent.m_146909_());
				}
			}
			// The announcement goes out only on the server, to everyone in the player list, and
			// names the entity via m_5446_.
			if (!world.m_5776_() && (world.m_7654_() != null))
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Winter Fairy")), false);
			// RespawnRaceProcedure receives the x, y, z originally passed to execute, not the
			// position the entity was just moved to.
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// If no function named creraces:make_winter_fairy_init is loaded, the Optional
					// is empty and the step is skipped. Otherwise it runs with the entity's own
					// command source from m_20203_.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_winter_fairy_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			// HasChoosenRace and RaceUpdate are each set in their own ifPresent, so the variables
			// are synced twice, once per flag.
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HasChoosenRace = true;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = true;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// Unlike the init function, make_winter_fairy runs on every call that reaches here,
			// whether or not a race had been chosen before.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_winter_fairy"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}

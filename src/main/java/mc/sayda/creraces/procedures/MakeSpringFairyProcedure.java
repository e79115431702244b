/*
 * Turns an entity into a Spring Fairy: it stores race 5.3 in the player-variables capability, adds
 * the race health, height, width and speed modifiers, sets the cooldown base values from
 * FairyCommonConfiguration, runs MakeFairyProcedure and completes the played_spring_fairy
 * advancement. The block guarded by HasChoosenRace runs only while that flag is false, and that
 * block sets it true, so its steps happen once per choice. Those steps are leaving the pocket
 * dimension, the chat broadcast, RespawnRaceProcedure and the init function. The make_spring_fairy
 * function runs last on every call that does not return early.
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

public class MakeSpringFairyProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// If the capability is absent, ifPresent skips this. The casts below still need a
		// LivingEntity, so any other entity type throws ClassCastException at the first attribute
		// step.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.IsRace = 5.3;
			capability.syncPlayerVariables(entity);
		});
		// Each modifier UUID comes from UUID.nameUUIDFromBytes on a fixed id string, so the same
		// id always yields the same UUID. That lets the m_22109_ check match a modifier added on
		// an earlier call, and the modifier is added only when none is found. The configured HP
		// goes through Math.round, so 3.6 becomes 4 and 2.5 becomes 3.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
				ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round((FairyCommonConfiguration.SPRINGFAIRYHP.get())), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
					ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round((FairyCommonConfiguration.SPRINGFAIRYHP.get())), AttributeModifier.Operation.ADDITION));
		}
		// Height and width use the configured values as they are, without the rounding applied to
		// health.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
				ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (FairyCommonConfiguration.SPRINGFAIRYHEIGHT.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
					ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (FairyCommonConfiguration.SPRINGFAIRYHEIGHT.get()), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
				ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (FairyCommonConfiguration.SPRINGFAIRYWIDTH.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
					ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (FairyCommonConfiguration.SPRINGFAIRYWIDTH.get()), AttributeModifier.Operation.ADDITION));
		}
		// The speed change is a fixed -0.04 addition, not a configured value.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
				ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
					ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04, AttributeModifier.Operation.ADDITION));
		}
		// Each cooldown base value is written only when the entity's attribute map has that
		// attribute; otherwise the configured value is dropped without error. Each pattern
		// variable is scoped to its own if, so the name can repeat.
		if (entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_entGetArmor.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_((FairyCommonConfiguration.SPRINGFAIRYPASSIVE.get()));
		if (entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_entGetArmor.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_((FairyCommonConfiguration.SPRINGFAIRYA1.get()));
		if (entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_entGetArmor.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_((FairyCommonConfiguration.SPRINGFAIRYA2.get()));
		if (entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_entGetArmor.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_((FairyCommonConfiguration.SPRINGFAIRYA3.get()));
		if (entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_entGetArmor.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_((FairyCommonConfiguration.SPRINGFAIRYA4.get()));
		MakeFairyProcedure.execute(world, entity);
		if (entity instanceof ServerPlayer _player) {
			// For server players, every criterion listed by m_8219_ is passed to m_135988_, unless
			// the progress already reports m_8193_ as true.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_spring_fairy"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof Player _plr) {
			// The ability flag takes the opposite of m_20071_, and m_6885_ is called right after
			// the change.
			_plr.m_150110_().f_35936_ = !entity.m_20071_();
			_plr.m_6885_();
		}
		// HasChoosenRace is set true at the end of this block, so its contents run only for the
		// first choice; later calls only reapply the attributes, the advancement and the final
		// function. The dimension test compares the text form of the level's ResourceKey, so it
		// depends on that exact format.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace == false) {
			// a race chosen inside the pocket dimension sends the player back to the overworld spawn
			if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
				if (entity instanceof ServerPlayer _player)
					_player.m_143403_(GameType.SURVIVAL);
				if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
					// If the player is already in this level, the return leaves the whole execute.
					// That skips the broadcast, the flag updates and both command functions.
					ResourceKey<Level> destinationType = Level.f_46428_;
					if (_player.m_9236_().m_46472_() == destinationType)
						return;
					ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
					// When m_129880_ finds no level, no dimension change happens, but the position
					// step below still runs.
					if (nextLevel != null) {
						_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
						// After m_8999_ moves the player, the abilities are resent, then one
						// packet for each effect from m_21220_, then a level event packet.
						_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
						_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
						for (MobEffectInstance _effectinstance : _player.m_21220_())
							_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
						_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
					}
				}
				Entity _ent = entity;
				// Each coordinate is picked the same way. A server-side ServerPlayer whose m_8963_
				// key equals its current level, and whose m_8961_ is non-null, uses that position;
				// otherwise it uses the value from its level's m_6106_. Any other entity gets 0.
				// These are evaluated after the move above, so they read the level the player is
				// in at that point.
				_ent.m_6021_(
						entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
								? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_()
										: _player.m_9236_().m_6106_().m_6789_()
								: 0,
						entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
								? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_()
										: _player.m_9236_().m_6106_().m_6527_()
								: 0,
						entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
								? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_()
										: _player.m_9236_().m_6106_().m_6526_()
								: 0);
				// ServerPlayers get the same three coordinates recomputed and sent through
				// f_8906_.m_9774_, along with their current m_146908_ and m_146909_ values.
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(
							entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
									? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_()
											: _player.m_9236_().m_6106_().m_6789_()
									: 0,
							entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
									? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_()
											: _player.m_9236_().m_6106_().m_6527_()
									: 0,
							entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()
									? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_()
											: _player.m_9236_().m_6106_().m_6526_()
									: 0,
							_ent.m_146908_(), _ent.m_146909_());
			}
			// The chat line is sent only on the server side with a running server, as the entity's
			// display name followed by " is now a Spring Fairy".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Spring Fairy")), false);
			// RespawnRaceProcedure receives the original x, y, z arguments, not the position set
			// above.
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function is looked up by id and run with the entity's m_20203_ as
					// source. It is skipped without error if no function has that id, and it is
					// skipped on the client side.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_spring_fairy_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			// Each flag is set in its own ifPresent with its own sync, so HasChoosenRace is synced
			// before RaceUpdate changes.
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
			Entity _ent = entity;
			// This runs outside the first-choice block, so make_spring_fairy runs on every call
			// that reaches here, whether or not the race was already chosen.
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_spring_fairy"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}

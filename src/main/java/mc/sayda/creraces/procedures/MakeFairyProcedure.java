/*
 * Moves a player entity toward the fairy race. It sets Faction to 1, attaches fixed-UUID
 * block-reach, entity-reach and defense modifiers, and passes 0 to m_22100_ on two twilight_lib
 * attributes when that mod is loaded. It also grants played_fairy. When HasChoosenRace is unset
 * and IsRace is not above 5, it announces entry to the Fairy Tree, sets IsRace to 5, moves a
 * server player into creraces:pocket_dimension, runs make_fairies_init and calls m_6915_. Unless
 * that branch returns early, every call ends by running make_fairies.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class MakeFairyProcedure {

	/**
	 * A null entity returns at once. The modifier blocks cast to LivingEntity without a check, so
	 * other entity types throw ClassCastException there.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;

		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.Faction = 1;
			capability.syncPlayerVariables(entity);
		});
		// race modifiers are only added when not already present
		if (!((LivingEntity) entity).m_21051_(ForgeMod.BLOCK_REACH.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_block").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -2,
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(ForgeMod.BLOCK_REACH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_block").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -2,
							AttributeModifier.Operation.ADDITION));
		}
		// Amounts here are fixed rather than configured: -2 for block reach, -1 for entity reach
		// and -0.2 for defense, each with ADDITION. Each UUID is name-based on its own location
		// string, so running this again finds the existing modifier and skips adding it.
		if (!((LivingEntity) entity).m_21051_(ForgeMod.ENTITY_REACH.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_entity").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -1,
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(ForgeMod.ENTITY_REACH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_entity").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -1,
							AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_defense").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.2,
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_defense").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.2,
							AttributeModifier.Operation.ADDITION));
		}
		// The twilight_lib attributes are fetched from ForgeRegistries by location only when
		// ModList reports that mod as loaded; without it these lookups never happen.
		if (ModList.get().isLoaded("twilight_lib")) {
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:mining_penalty"))).m_22100_(0);
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:fov_modifier"))).m_22100_(0);
		}
		// Grants played_fairy by passing each criterion from m_8219_ to m_135988_, unless m_8193_
		// on the progress is already true.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_fairy"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// first-time race selection
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace
				&& !((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace > 5)) {
			// The branch needs HasChoosenRace unset and IsRace at most 5, with a missing
			// capability read from a new PlayerVariables. An IsRace of 5 enters the branch, while
			// 12.1 does not.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_(entity.m_5446_().getString() + " is now entering the Fairy Tree"), false);
			{
				// _setval is a local, so the lambda captures an effectively final value. IsRace
				// becomes 5 before the teleport.
				double _setval = (double) 5;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.IsRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
				ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("creraces:pocket_dimension"));
				// If the player is already in the pocket dimension, this return leaves execute
				// entirely. On that call make_fairies_init, m_6915_ and the closing make_fairies
				// function are all skipped.
				if (_player.m_9236_().m_46472_() == destinationType)
					return;
				ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
				// When m_129880_ gives null the move is skipped, and the steps after this block
				// still run.
				if (nextLevel != null) {
					// A game-event packet goes out first, then m_8999_ moves the player with their
					// current position and rotation. Afterwards come a resend of abilities, one
					// effect-update packet for each effect from m_21220_, and a level-event packet
					// with id 1032 at BlockPos.f_121853_.
					_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
					_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
					_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
					for (MobEffectInstance _effectinstance : _player.m_21220_())
						_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
					_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function is run with the entity's m_20203_() only if the lookup
					// finds it; an empty Optional skips it.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_fairies_init"));
					if (_fopt.isPresent())
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
		}
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// Reached on every call that did not return early at the dimension check, whether
				// or not the first-time branch ran.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_fairies"));
				if (_fopt.isPresent())
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}

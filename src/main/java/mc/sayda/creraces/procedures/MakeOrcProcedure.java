/*
 * Turns an entity into the orc race by storing race, faction and resource-bar codes in the
 * player-variables capability. It then adds health, height and width modifiers from the orc
 * configuration, sets the ability cooldown base values, grants the played_orc advancement and runs
 * datapack functions. Every call reapplies these settings. Only while HasChoosenRace is false does
 * a call also announce the change, run creraces:make_orc_init, close the player's open container
 * and set HasChoosenRace and RaceUpdate.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.OrcCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MakeOrcProcedure {
	/**
	 * The world is used only for the broadcast; the other server-side checks go through the
	 * entity's own level. A null entity returns before anything changes.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Each of the three fields is written in its own lookup and synced right away; when the
		// capability is missing, the write is skipped.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.IsRace = 16;
			capability.syncPlayerVariables(entity);
		});
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.Faction = 2;
			capability.syncPlayerVariables(entity);
		});
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ResourceBar = 2;
			capability.syncPlayerVariables(entity);
		});
		// This casts without a type check, so entity must be a LivingEntity. The modifier UUID is
		// derived by name from "creraces:race_health", so every call yields the same UUID. The
		// check therefore finds a modifier added earlier, and repeat calls do not stack it. The
		// configured health is rounded first, so 6.5 becomes 7.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(OrcCommonConfiguration.ORCHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round(OrcCommonConfiguration.ORCHP.get()), AttributeModifier.Operation.ADDITION));
		}
		// Height and width use the same fixed-UUID guard but apply the configured value without
		// rounding.
		if (!((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						OrcCommonConfiguration.ORCHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", OrcCommonConfiguration.ORCHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						OrcCommonConfiguration.ORCWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", OrcCommonConfiguration.ORCWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// Cooldown maxima are base values, not modifiers, so each call overwrites them with the
		// current configuration; entities lacking the attribute are skipped.
		if (entity instanceof LivingEntity _ent && _ent.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_ent.m_21051_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(OrcCommonConfiguration.ORCPASSIVE.get());
		if (entity instanceof LivingEntity _ent && _ent.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A1_CD.get()))
			_ent.m_21051_((Attribute) CreracesModAttributes.MAX_A1_CD.get()).m_22100_(OrcCommonConfiguration.ORCA1.get());
		if (entity instanceof LivingEntity _ent && _ent.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A2_CD.get()))
			_ent.m_21051_((Attribute) CreracesModAttributes.MAX_A2_CD.get()).m_22100_(OrcCommonConfiguration.ORCA2.get());
		if (entity instanceof LivingEntity _ent && _ent.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A3_CD.get()))
			_ent.m_21051_((Attribute) CreracesModAttributes.MAX_A3_CD.get()).m_22100_(OrcCommonConfiguration.ORCA3.get());
		if (entity instanceof LivingEntity _ent && _ent.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A4_CD.get()))
			_ent.m_21051_((Attribute) CreracesModAttributes.MAX_A4_CD.get()).m_22100_(OrcCommonConfiguration.ORCA4.get());
		if (entity instanceof ServerPlayer _player) {
			// Completes played_orc by awarding each criterion still remaining; an advancement that
			// is already done is left alone.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_orc"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// These first-choice steps run only while HasChoosenRace is false, and setting it at the
		// end of the block stops later calls from repeating them. A missing capability is read as
		// a freshly built PlayerVariables.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The broadcast happens only on the server side, and only when the world has a server.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Orc")), false);
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// An absent function is skipped; otherwise it runs with the entity's command
				// source, so it acts as and at that entity.
				Optional<CommandFunction> commandFunction = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_orc_init"));
				if (commandFunction.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(commandFunction.get(), _ent.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HasChoosenRace = true;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = true;
				capability.syncPlayerVariables(entity);
			});
		}
		// This runs on every call and after make_orc_init, so on the first call it sees the state
		// the init function left.
		Entity _ent = entity;
		if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
			Optional<CommandFunction> commandFunction = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_orc"));
			if (commandFunction.isPresent()) {
				_ent.m_20194_().m_129890_().m_136112_(commandFunction.get(), _ent.m_20203_());
			}
		}
	}
}

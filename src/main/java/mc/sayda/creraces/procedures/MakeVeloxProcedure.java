/*
 * Turns an entity into the Velox race. It writes race, faction and resource-bar values into the
 * player-variables capability and adds fixed-id attribute modifiers for health, height, width and
 * defense. It sets the five cooldown maxima from the elf configuration and completes two
 * advancements for server players. A one-time branch, guarded by the HasChoosenRace flag, builds a
 * message, runs the make_velox_init command function and then raises that flag and RaceUpdate, so
 * later calls skip it. The make_velox function runs at the end of every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.ElfCommonConfiguration;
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
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MakeVeloxProcedure {
	/**
	 * Returns at once on a null entity; every later step assumes a non-null entity.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// Each capability write is followed by its own sync, so these three values cause three
			// separate syncs. If the entity has no such capability, ifPresent skips both the write
			// and the sync.
			final double _setval = 12.2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final double _setval = 2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final double _setval = 3;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Race stat modifiers use fixed UUIDs so they are only added once
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(ElfCommonConfiguration.VELOXHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round(ElfCommonConfiguration.VELOXHP.get()), AttributeModifier.Operation.ADDITION));
		}
		// Each modifier UUID comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of its key,
		// here "creraces:race_height", so the id is the same on every call and in every session.
		// Lowercasing leaves these already-lowercase keys unchanged. Health is passed through
		// Math.round, so a configured 4.5 becomes 5, but height and width use the configured
		// double unchanged.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", ElfCommonConfiguration.VELOXHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", ElfCommonConfiguration.VELOXHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		// Each stat has its own key, so the width, height, health and defense ids all differ.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", ElfCommonConfiguration.VELOXWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", ElfCommonConfiguration.VELOXWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// Defense takes a fixed -0.2 rather than a configuration value, added with the ADDITION
		// operation.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", -0.2, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", -0.2, AttributeModifier.Operation.ADDITION));
		}
		// Ability cooldown limits
		if (entity instanceof LivingEntity _livEnt43 && _livEnt43.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livEnt43.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(ElfCommonConfiguration.VELOXPASSIVE.get());
		// Each cooldown maximum is written with the configured number only when the entity carries
		// that attribute; otherwise the step is skipped rather than failing. Unlike the stat
		// modifiers there is no once-only guard, so every call writes the current configuration
		// value again.
		if (entity instanceof LivingEntity _livEnt44 && _livEnt44.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livEnt44.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(ElfCommonConfiguration.VELOXA1.get());
		if (entity instanceof LivingEntity _livEnt45 && _livEnt45.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livEnt45.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(ElfCommonConfiguration.VELOXA2.get());
		if (entity instanceof LivingEntity _livEnt46 && _livEnt46.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livEnt46.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(ElfCommonConfiguration.VELOXA3.get());
		if (entity instanceof LivingEntity _livEnt47 && _livEnt47.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livEnt47.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(ElfCommonConfiguration.VELOXA4.get());
		// Only server-side players reach the advancement steps; the shared elves advancement is
		// handled first, then the Velox one.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_elves"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// Criteria are granted only while the advancement is not yet done, so a repeat call
			// changes nothing. Otherwise each criterion listed by the progress is granted in turn.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_velox"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// First-time setup when no race has been chosen yet
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// If the entity lacks the capability, a fresh PlayerVariables is read for the flag
			// check. The message is built only when the world is not client-side and has a server;
			// its text is the entity's display name followed by " is now a Velox".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Velox")), false);
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// The function is looked up by id and run with the entity's own command source. If
				// no function with that id is loaded, the Optional is empty and this step is
				// skipped without error.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_velox_init"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// HasChoosenRace is set only after the init function has run. The check above read
				// it before any change in this call, so the branch runs on the first call and not
				// again while the flag stays true. RaceUpdate is raised alongside it, each with
				// its own sync.
				final boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				final boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Runs on every call, first-time or not, after all the attribute and capability writes
		// above. It is skipped on the client side or when the function id is not loaded.
		Entity _ent = entity;
		if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
			Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_velox"));
			if (_fopt.isPresent()) {
				_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}

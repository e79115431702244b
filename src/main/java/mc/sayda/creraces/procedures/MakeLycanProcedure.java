/*
 * Turns an entity into a lycanthrope. It writes race code 10 and faction 3 into the
 * player-variables capability, attaches permanent health, height and width modifiers under fixed
 * name-based UUIDs, and sets the five max-cooldown attributes from LycanthropeCommonConfiguration.
 * It then awards whatever remains of the played_lycanthrope advancement. A one-time block runs
 * only while HasChoosenRace is false: an announcement, the make_lycanthrope_init function, closing
 * the player's menu, and raising HasChoosenRace and RaceUpdate. Because that flag is set last, the
 * block does not repeat, while the make_lycanthrope function runs on every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;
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

public class MakeLycanProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity ends the call before any capability, attribute or function work is done.
		if (entity == null)
			return;
		{
			double _setval = (double) 10;
			// Entities without the capability skip the write through ifPresent. Each write syncs
			// on its own, so one call can send several syncs.
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) 3;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The UUID is name-based on the string creraces:race_health, so every call and every
		// restart gives the same id. Checking for it first stops repeated calls from stacking, and
		// a modifier already attached keeps its old amount. Math.round turns the configured health
		// into a whole number: 7.6 becomes 8.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(LycanthropeCommonConfiguration.LYCANHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round(LycanthropeCommonConfiguration.LYCANHP.get()), AttributeModifier.Operation.ADDITION));
		}
		// Height and width follow the same pattern with their own fixed UUIDs, but the configured
		// values are used as they are, without rounding.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", LycanthropeCommonConfiguration.LYCANHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", LycanthropeCommonConfiguration.LYCANHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", LycanthropeCommonConfiguration.LYCANWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", LycanthropeCommonConfiguration.LYCANWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// The cooldown maxima are written as base values rather than modifiers, so each call
		// overwrites the previous base. The hasAttribute check skips entities whose attribute map
		// lacks the custom attribute.
		if (entity instanceof LivingEntity _livEnt19 && _livEnt19.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
			_livEnt19.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(LycanthropeCommonConfiguration.LYCANPASSIVE.get());
		}
		if (entity instanceof LivingEntity _livEnt23 && _livEnt23.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())) {
			_livEnt23.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(LycanthropeCommonConfiguration.LYCANA1.get());
		}
		if (entity instanceof LivingEntity _livEnt27 && _livEnt27.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())) {
			_livEnt27.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(LycanthropeCommonConfiguration.LYCANA2.get());
		}
		if (entity instanceof LivingEntity _livEnt31 && _livEnt31.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())) {
			_livEnt31.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(LycanthropeCommonConfiguration.LYCANA3.get());
		}
		if (entity instanceof LivingEntity _livEnt35 && _livEnt35.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())) {
			_livEnt35.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(LycanthropeCommonConfiguration.LYCANA4.get());
		}
		// Only server-side players carry advancement progress, so other entities skip this step.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_lycanthrope"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// A finished advancement is left alone. Otherwise each criterion still remaining is
			// awarded in turn, which completes it.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// If the capability is absent, a freshly built PlayerVariables is read instead, so the
		// branch then depends on that class's default flag.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The message is broadcast only from the server side. The false argument sends it to
			// chat rather than the overlay.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(
						Component.m_237113_(entity.m_5446_().getString() + " is now a Lycanthrope"),
						false);
			Entity _ent = entity;
			// The init function is looked up by id and quietly skipped when no datapack defines
			// it. It runs with the entity as its command source.
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_lycanthrope_init"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
			if (entity instanceof Player _player1) {
				// Closes whatever container menu the player currently has open.
				_player1.m_6915_();
			}
			{
				// HasChoosenRace is set only after the init steps above, which makes this block a
				// first-time-only path. RaceUpdate is raised together with it.
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// This function runs on every call, first-time or not, after all attribute and capability
		// changes are in place.
		Entity _ent = entity;
		if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
			Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_lycanthrope"));
			if (_fopt.isPresent()) {
				_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}

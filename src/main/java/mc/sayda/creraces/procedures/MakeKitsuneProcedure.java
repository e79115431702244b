/*
 * Turns an entity into the Kitsune race. It writes race, faction and resource-bar numbers into the
 * player-variables capability, attaches four attribute modifiers with fixed name-based UUIDs, sets
 * five cooldown attributes from the Kitsune config, and grants the played_kitsune advancement.
 * Optional twilightlib commands run when both addon flags are on. A one-time block, gated on
 * HasChoosenRace, announces the change, sets cosmetic styles, gives a mirror item and runs the
 * make_kitsune_init function before raising that flag. The make_kitsune function then runs on
 * every call, so repeat calls reapply stats without repeating the first-time rewards.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class MakeKitsuneProcedure {
	/**
	 * The world is read only for the one-time broadcast; the entity supplies the capability,
	 * attributes, server and command source for every other step. A null entity returns before any
	 * state changes.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// Each write fetches the capability again and syncs at once, so these three fields
			// cause three separate syncs. If the entity has no such capability, ifPresent skips
			// the write silently. Here 17 is the race code and 2 the faction code being stored.
			double _setval = 17;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				CreracesModVariables.PlayerVariables _vars = capability;
				_vars.IsRace = _setval;
				_vars.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				CreracesModVariables.PlayerVariables _vars = capability;
				_vars.Faction = _setval;
				_vars.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				CreracesModVariables.PlayerVariables _vars = capability;
				_vars.ResourceBar = _setval;
				_vars.syncPlayerVariables(entity);
			});
		}
		// The entity is cast to LivingEntity with no type test here and in the next three blocks,
		// so a non-living entity throws a ClassCastException. The UUID comes from
		// nameUUIDFromBytes on the id string, so the same id always yields the same UUID, and the
		// test call and the adding call use equal ids. The modifier is handed to the second call
		// only when the first call on the instance returns false. The config value is rounded
		// first, e.g. 5.5 becomes 6.
		if (!(((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(KitsuneCommonConfiguration.KITSUNEHP.get()),
						AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round(KitsuneCommonConfiguration.KITSUNEHP.get()),
							AttributeModifier.Operation.ADDITION));
		}
		// Same pattern, but with a fixed amount of 10 instead of a config value. The separate id
		// race_luck gives a UUID that differs from the health modifier's.
		if (!(((LivingEntity) entity).m_21051_(Attributes.f_22286_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", 10, AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22286_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", 10, AttributeModifier.Operation.ADDITION));
		}
		// Height and width use the mod's own attributes and pass the config values unrounded,
		// unlike the health amount.
		if (!(((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", KitsuneCommonConfiguration.KITSUNEHEIGHT.get(),
						AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22125_(
					new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", KitsuneCommonConfiguration.KITSUNEHEIGHT.get(),
							AttributeModifier.Operation.ADDITION));
		}
		if (!(((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", KitsuneCommonConfiguration.KITSUNEWIDTH.get(),
						AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22125_(
					new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", KitsuneCommonConfiguration.KITSUNEWIDTH.get(),
							AttributeModifier.Operation.ADDITION));
		}
		// Each cooldown attribute is touched only if the entity is living and its attribute map
		// reports that attribute, so entities lacking it are skipped instead of failing. Each one
		// gets its own Kitsune config value: the passive first, then abilities one to four.
		if (entity instanceof LivingEntity _livEnt10 && _livEnt10.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_(KitsuneCommonConfiguration.KITSUNEPASSIVE.get());
		}
		if (entity instanceof LivingEntity _livEnt16 && _livEnt16.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A1_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_(KitsuneCommonConfiguration.KITSUNEA1.get());
		}
		if (entity instanceof LivingEntity _livEnt22 && _livEnt22.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A2_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_(KitsuneCommonConfiguration.KITSUNEA2.get());
		}
		if (entity instanceof LivingEntity _livEnt28 && _livEnt28.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A3_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_(KitsuneCommonConfiguration.KITSUNEA3.get());
		}
		if (entity instanceof LivingEntity _livEnt34 && _livEnt34.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A4_CD.get())) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_(KitsuneCommonConfiguration.KITSUNEA4.get());
		}
		// When the capability is missing, orElseGet reads a fresh PlayerVariables, but the write
		// below uses ifPresent and so still does nothing. Only a stack count of exactly 0 is
		// raised to 1; any other count is kept.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks == 0) {
			{
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = capability;
					_vars.PassiveStacks = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
		}
		// Advancement progress is handled here only for server players. When the progress is not
		// finished, every criterion it lists is passed to the award call, completing it in one
		// step; finished progress is left as it is.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_kitsune"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Both addon flags must be true. The command runs as the entity, at its position and
		// rotation, with permission level 4. It is skipped on the client or when no server is
		// attached.
		if (CreracesCommonConfiguration.RACEADDONS.get() && CreracesCommonConfiguration.LOREADDONS.get()) {
			// for twilight
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						"twilightlib model set alex @s");
		}
		// A separate block with the same guard runs the second twilightlib command, after the
		// model command.
		if (CreracesCommonConfiguration.RACEADDONS.get() && CreracesCommonConfiguration.LOREADDONS.get()) {
			// for twilight
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
								entity.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
								entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						"twilightlib addons equip chest @s true");
		}
		// Everything inside happens once per player. HasChoosenRace is set true only at the end of
		// this block, after the rewards, so a later call skips straight to the main function.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The broadcast goes through the world's server, while the style writes below go
			// through the entity's capability.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_()
						.m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Kitsune")),
								false);
			{
				String _setval = "orange";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = capability;
					_vars.raceStyle = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = "tails";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = capability;
					_vars.raceStyle2 = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = "ears";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = capability;
					_vars.raceStyle3 = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				// The stack is copied and its count set to 1 before it is handed over, so exactly
				// one mirror is given.
				ItemStack _setstack = new ItemStack(CreracesModItems.MIRROR.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// for init command
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				// The init function is looked up by id. If no such function exists, the Optional
				// is empty and nothing runs; otherwise it executes with the entity's own command
				// source.
				Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_()
						.m_136118_(ResourceLocation.parse("creraces:make_kitsune_init"));
				if (_fopt.isPresent()) {
					entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// Both flags are written last, only after the init function has run.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = capability;
					_vars.HasChoosenRace = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = capability;
					_vars.RaceUpdate = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
		}
		// for main command
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			// Unlike the init function, this one runs on every call, including repeat calls for an
			// existing Kitsune, and always after the stat and advancement steps above.
			Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_()
					.m_136118_(ResourceLocation.parse("creraces:make_kitsune"));
			if (_fopt.isPresent()) {
				entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
			}
		}
	}
}

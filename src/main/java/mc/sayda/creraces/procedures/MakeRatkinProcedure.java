/*
 * Turns an entity into a Ratkin. It writes the race, faction and ranking numbers into the
 * player-variables capability, attaches fixed-UUID attribute modifiers for health, height, width,
 * defense and mining speed, and sets each ability cooldown attribute from
 * RatkinCommonConfiguration. A ServerPlayer gets the played_ratkin advancement, and when both
 * addon options are on, two twilightlib commands run as the entity. A one-time branch guarded by
 * HasChoosenRace announces the change and runs make_ratkin_init, then sets the flags so that later
 * calls skip it. Every call ends by running the make_ratkin function.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.RatkinCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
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
import net.minecraft.world.level.LevelAccessor;

public class MakeRatkinProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity ends the call before any state is touched. The casts to LivingEntity
		// further down have no type check, so callers must pass a living entity.
		if (entity == null)
			return;
		// Each field gets its own capability lookup and its own syncPlayerVariables call, so three
		// syncs go out here. If the entity has no such capability, ifPresent skips the write
		// without error.
		if (true) {
			double _setval = (double) 13;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		if (true) {
			double _setval = (double) 3;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		if (true) {
			double _setval = (double) 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The health amount is rounded with Math.round, so a configured 4.6 becomes 5 and 4.4
		// becomes 4. The UUID comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of a fixed id
		// string, so every call builds the same UUID. The modifier is passed to m_22125_ only when
		// m_22109_, given an equal modifier, returns false.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round((RatkinCommonConfiguration.RATKINHP.get())),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(
									ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH))
											.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round((RatkinCommonConfiguration.RATKINHP.get())),
							AttributeModifier.Operation.ADDITION));
		}
		// Height and width take their configured values unrounded, unlike health. Each uses its
		// own id string, so each attribute's modifier has a distinct fixed UUID.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", (RatkinCommonConfiguration.RATKINHEIGHT.get()),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(
									ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH))
											.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (RatkinCommonConfiguration.RATKINHEIGHT.get()),
							AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", (RatkinCommonConfiguration.RATKINWIDTH.get()),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(
									ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString()
											.getBytes(StandardCharsets.UTF_8)),
							"modifier", (RatkinCommonConfiguration.RATKINWIDTH.get()),
							AttributeModifier.Operation.ADDITION));
		}
		// Unlike the entries above, defense and mining speed use constant amounts, so
		// configuration files cannot change them.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", (-0.2), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(
									ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH))
											.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (-0.2), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.MINING_SPEED.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_mining".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", 0.5, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MINING_SPEED.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(
									ResourceLocation.parse("creraces:race_mining".toLowerCase(Locale.ENGLISH))
											.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", 0.5, AttributeModifier.Operation.ADDITION));
		}
		// Each cooldown value is taken from configuration and passed straight to m_22100_, not
		// wrapped in a modifier. The step is skipped silently when the entity is not living or
		// when m_22171_ reports that its m_21204_ map lacks the attribute.
		if (entity instanceof LivingEntity _livingEntity78 && _livingEntity78.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity78.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_((RatkinCommonConfiguration.RATKINPASSIVE.get()));
		if (entity instanceof LivingEntity _livingEntity80 && _livingEntity80.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity80.m_21051_(CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_((RatkinCommonConfiguration.RATKINA1.get()));
		if (entity instanceof LivingEntity _livingEntity82 && _livingEntity82.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity82.m_21051_(CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_((RatkinCommonConfiguration.RATKINA2.get()));
		if (entity instanceof LivingEntity _livingEntity84 && _livingEntity84.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity84.m_21051_(CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_((RatkinCommonConfiguration.RATKINA3.get()));
		if (entity instanceof LivingEntity _livingEntity86 && _livingEntity86.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity86.m_21051_(CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_((RatkinCommonConfiguration.RATKINA4.get()));
		// Only a ServerPlayer reaches this block. Unless m_8193_ reports the played_ratkin
		// progress as complete, every criterion from m_8219_ is handed to m_135988_.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_()
					.m_136041_(ResourceLocation.parse("creraces:played_ratkin"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Both addon flags must be on. Each command runs only where the level is not client-side
		// and a server exists. Its CommandSourceStack has permission level 4, is placed at the
		// entity's position and rotation, and is bound to the entity so that @s targets it. The
		// model is cleared before the chest is unequipped.
		if ((CreracesCommonConfiguration.LOREADDONS.get()) && (CreracesCommonConfiguration.RACEADDONS.get())) {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
							_ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
							_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib model clear @s");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
							_ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
							_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons unequip chest @s");
				}
			}
		}
		// When the capability is absent, orElseGet reads a newly built PlayerVariables instead,
		// and the ifPresent writes inside this branch then do nothing.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The broadcast needs a server, so it is skipped when the world is client-side or has
			// no server.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Ratkin")), false);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// A missing function gives an empty Optional and is skipped without error. The
					// init function runs before the flags are set.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_ratkin_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			// The flags are set last. Once HasChoosenRace is stored as true, later calls skip the
			// announcement and the init function.
			if (true) {
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (true) {
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// Unlike make_ratkin_init, this function runs on every call, and always after the
			// one-time branch.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_ratkin"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}

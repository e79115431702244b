/*
 * Turns a player into the troll race. It stores race and faction codes in the player-variables
 * capability and adds fixed-UUID attribute modifiers for health, luck, attack, speed, size and
 * defense. It then sets ability cooldown base values from the troll config, refills health and
 * completes the played_troll advancement. On the first race pick only, it also announces the
 * change, runs the make_troll_init datapack function and marks the choice done. The make_troll
 * function runs on every call, and each capability write is followed by a sync.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.TrollCommonConfiguration;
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

public class MakeTrollProcedure {

	/**
	 * Callers must pass a LivingEntity, because the modifier section casts without checking; any
	 * other entity fails there with a ClassCastException after the race and faction values are
	 * already stored.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Each value is written through its own capability lookup and then synced; if the entity
		// has no such capability, ifPresent silently skips both the write and the sync.
		double var_israce = 15;
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.IsRace = var_israce);
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.syncPlayerVariables(entity));
		double var_IsFaction = 2;
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.Faction = var_IsFaction);
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.syncPlayerVariables(entity));
		// Race attribute modifiers, added only when not already present
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round(TrollCommonConfiguration.TROLLHP.get()), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round(TrollCommonConfiguration.TROLLHP.get()), AttributeModifier.Operation.ADDITION));
		// Every modifier UUID comes from UUID.nameUUIDFromBytes over a fixed string such as
		// creraces:race_luck, so each call builds the same UUID and the presence check finds a
		// modifier left by an earlier call. Running execute twice therefore adds +10 luck once,
		// not twice. The health modifier above works the same way, with the configured troll HP
		// passed through Math.round, so a setting of 7.6 adds 8 points.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22286_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 10, AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22286_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 10, AttributeModifier.Operation.ADDITION));
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 1, AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 1, AttributeModifier.Operation.ADDITION));
		// This is an ADDITION of -0.01 to movement speed; against the vanilla player base of 0.1
		// the result is 0.09, about ten percent slower.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.01, AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.01, AttributeModifier.Operation.ADDITION));
		// The height and width amounts are taken straight from the troll config without rounding,
		// unlike the health amount.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", TrollCommonConfiguration.TROLLHEIGHT.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", TrollCommonConfiguration.TROLLHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", TrollCommonConfiguration.TROLLWIDTH.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", TrollCommonConfiguration.TROLLWIDTH.get(), AttributeModifier.Operation.ADDITION));
		// Defense gets a flat +0.2 on the mod's own DEFENSE attribute, with the same presence
		// check as the others.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.2, AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.2, AttributeModifier.Operation.ADDITION));
		// Ability cooldown limits from the troll config
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			(_livEnt.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())).m_22100_(TrollCommonConfiguration.TROLLPASSIVE.get());
		// Each cooldown cap overwrites the attribute's base value with the configured troll
		// number, so repeated calls replace rather than stack. The write happens only when the
		// entity's attribute map contains that attribute.
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			(_livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get())).m_22100_(TrollCommonConfiguration.TROLLA1.get());
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			(_livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get())).m_22100_(TrollCommonConfiguration.TROLLA2.get());
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			(_livEnt.m_21051_(CreracesModAttributes.MAX_A3_CD.get())).m_22100_(TrollCommonConfiguration.TROLLA3.get());
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			(_livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get())).m_22100_(TrollCommonConfiguration.TROLLA4.get());
		// Health is set after the modifiers are added, so the entity is filled to its new maximum
		// including the troll health bonus.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_(entity instanceof LivingEntity _livingEntity4 ? _livingEntity4.m_21233_() : -1);
		if (entity instanceof ServerPlayer _player) {
			// Looks up the played_troll advancement and, unless it is already complete, awards
			// every remaining criterion so it completes in one call.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_troll"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// First-time race selection
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The announcement is sent only on the server side, to every player in the player
			// list; the false argument sends it as a chat line rather than an overlay.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Troll")), false);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function runs with the entity's own command source. If no
					// make_troll_init function is loaded, the Optional is empty and the step does
					// nothing.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_troll_init"));
					if (_fopt.isPresent())
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
			// Closes any container screen the player has open at the moment of the change.
			if (entity instanceof Player _player)
				_player.m_6915_();
			boolean vartrue = true;
			// Setting HasChoosenRace here is what stops this block from running again; RaceUpdate
			// is set afterwards, and each flag gets its own sync.
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.HasChoosenRace = vartrue);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.syncPlayerVariables(entity));
			boolean vartrue2 = true;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.RaceUpdate = vartrue2);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.syncPlayerVariables(entity));
		}
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// This sits outside the first-pick block, so make_troll executes on every call,
				// and on the first call it runs after make_troll_init.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_troll"));
				if (_fopt.isPresent())
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}

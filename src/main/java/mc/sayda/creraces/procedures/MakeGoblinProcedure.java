/*
 * Turns a living entity into the goblin race. It writes race, faction and ranking values into the
 * entity's player-variables capability, adds modifiers with fixed UUIDs to health, luck, height
 * and width, and copies the configured cooldown maxima into five cooldown attributes. For a
 * ServerPlayer whose creraces:played_goblin progress is incomplete, every criterion string is
 * passed to m_135988_. A one-time block (broadcast, the creraces:make_goblin_init function, then
 * setting HasChoosenRace and RaceUpdate) runs only while HasChoosenRace reads false, so repeat
 * calls skip it. The creraces:make_goblin function runs on every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.GoblinCommonConfiguration;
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

public class MakeGoblinProcedure {
	/**
	 * A null entity returns before anything changes; any other entity must be a LivingEntity,
	 * because the unchecked casts in the modifier steps throw ClassCastException otherwise.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// Each write goes through ifPresent, so an entity without the capability keeps none of
			// these values; every field write calls syncPlayerVariables on its own, giving three
			// syncs for these three fields.
			double _setval = (double) (20);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) (2);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) (1);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The UUID comes from UUID.nameUUIDFromBytes on the text creraces:race_health, so every
		// call builds the same UUID. The m_22109_ check and the m_22125_ add get identical
		// modifiers, and the add runs only when the check is false. The amount is Math.round of
		// the configured value, passed on as a double: 3.6 becomes 4, and -2.5 becomes -2.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				Math.round(GoblinCommonConfiguration.GOBLINHP.get()), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round(GoblinCommonConfiguration.GOBLINHP.get()), AttributeModifier.Operation.ADDITION));
		// Luck uses a fixed amount of 10 rather than a configured one, under its own UUID derived
		// from creraces:race_luck.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22286_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (10), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22286_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (10), AttributeModifier.Operation.ADDITION));
		// Height and width take the configured values unrounded, unlike health, each under a UUID
		// derived from its own name.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(
				new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GoblinCommonConfiguration.GOBLINHEIGHT.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GoblinCommonConfiguration.GOBLINHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(
				new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GoblinCommonConfiguration.GOBLINWIDTH.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GoblinCommonConfiguration.GOBLINWIDTH.get(), AttributeModifier.Operation.ADDITION));
		// Every cooldown step checks instanceof and m_22171_ on m_21204_, so a cooldown attribute
		// the entity lacks is skipped instead of failing; the configured value goes to m_22100_
		// directly rather than as a modifier.
		if (entity instanceof LivingEntity _entSetAtt41 && _entSetAtt41.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_entSetAtt41.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(GoblinCommonConfiguration.GOBLINPASSIVE.get());
		if (entity instanceof LivingEntity _entSetAtt42 && _entSetAtt42.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_entSetAtt42.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(GoblinCommonConfiguration.GOBLINA1.get());
		if (entity instanceof LivingEntity _entSetAtt43 && _entSetAtt43.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_entSetAtt43.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(GoblinCommonConfiguration.GOBLINA2.get());
		if (entity instanceof LivingEntity _entSetAtt44 && _entSetAtt44.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_entSetAtt44.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(GoblinCommonConfiguration.GOBLINA3.get());
		if (entity instanceof LivingEntity _entSetAtt45 && _entSetAtt45.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_entSetAtt45.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(GoblinCommonConfiguration.GOBLINA4.get());
		if (entity instanceof ServerPlayer _player) {
			// The advancement is looked up through the f_8924_ field; only when m_8193_ on its
			// progress is false does each string from m_8219_ go to m_135988_.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_goblin"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// The flag is read here and set only further down, so this block runs on a first call and
		// is skipped afterwards; without the capability, orElseGet supplies a fresh
		// PlayerVariables whose own HasChoosenRace decides.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The broadcast goes out only when m_5776_ is false and m_7654_ is non-null; its text
			// is the string of m_5446_ followed by " is now a Goblin".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Goblin")), false);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// An absent function leaves the Optional empty and is skipped without error;
					// the init function runs before HasChoosenRace is set.
					Optional<CommandFunction> _optFunc = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_goblin_init"));
					if (_optFunc.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_optFunc.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// Setting HasChoosenRace to true is what stops this block from running again;
				// RaceUpdate is set to true beside it, with its own sync.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// This runs on every call, after the one-time block, so on a first call
			// creraces:make_goblin_init runs before creraces:make_goblin.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _optFunc = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_goblin"));
				if (_optFunc.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_optFunc.get(), _ent.m_20203_());
				}
			}
		}
	}
}

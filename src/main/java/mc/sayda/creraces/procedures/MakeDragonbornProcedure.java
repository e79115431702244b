/*
 * Turns an entity into a Dragonborn. It stores faction and resource-bar codes in the
 * player-variables capability, applies fixed-UUID modifiers for health, height and width from
 * DragonbornCommonConfiguration, and sets the base values for the rage maximum and the passive
 * cooldown. Players receive the played_dragonborn advancement. On the first race choice it
 * broadcasts a message, runs the dragonborn init function and raises HasChoosenRace and RaceUpdate
 * so that block runs only once. The make_dragonborn function runs on every server-side call.
 * Unlike the Light Fairy path, it adds no speed modifier and does no teleport.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;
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

public class MakeDragonbornProcedure {
	/**
	 * Takes no coordinates. The entity must be a LivingEntity, because the modifier steps cast it
	 * without checking. A null entity returns immediately.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double faction = 0;
		// Faction and ResourceBar are each written and synced on their own. An entity without the
		// capability skips both writes.
		faction = 2;
		{
			double _setval = faction;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		double resourceBar = 0;
		resourceBar = 2;
		{
			double _setval = resourceBar;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// This follows the same stable-UUID pattern: repeat calls find the existing modifier and
		// add nothing, so an earlier amount stays even if the config has changed. Health is
		// rounded, so 19.5 becomes 20.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				Math.round(DragonbornCommonConfiguration.DRAGONBORNHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							Math.round(DragonbornCommonConfiguration.DRAGONBORNHP.get()), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				DragonbornCommonConfiguration.DRAGONBORNHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							DragonbornCommonConfiguration.DRAGONBORNHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				DragonbornCommonConfiguration.DRAGONBORNWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							DragonbornCommonConfiguration.DRAGONBORNWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		{
			Entity _ent = entity;
			if (_ent instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_RAGE.get())) {
				// The rage maximum is a fixed 200 and overwrites the base value instead of adding
				// a modifier.
				_livingEntity.m_21051_(CreracesModAttributes.MAX_RACE_RAGE.get()).m_22100_(200);
			}
		}
		{
			Entity _ent = entity;
			if (_ent instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
				_livingEntity.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(DragonbornCommonConfiguration.DRAGONBORNPASSIVE.get());
			}
		}
		if (entity instanceof ServerPlayer _player) {
			// Awards every remaining criterion so the advancement completes at once. An
			// advancement that is already done is left alone.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_dragonborn"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// First-choice block. A missing capability falls back to a new PlayerVariables, and its
		// default HasChoosenRace decides whether this runs.
		if (!entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).HasChoosenRace) {
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Dragonborn")), false);
			// The init function runs only on the first choice. A function id that does not resolve
			// is skipped.
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
				Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dragonborn_init"));
				if (_fopt.isPresent()) {
					entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// The flags are set last, after the message and the init function, so later calls
				// skip this block.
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
		// This runs on every server-side call, after the first-choice block when that block
		// applies.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dragonborn"));
			if (_fopt.isPresent()) {
				entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
			}
		}
	}
}

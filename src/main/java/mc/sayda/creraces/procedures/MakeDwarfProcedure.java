/*
 * Turns a player into a dwarf. It writes race 2.0 and faction 2.0 into the player-variables
 * capability and adds fixed-UUID attribute modifiers for health, speed, height, width, knockback
 * resistance and mining speed. It then sets the five cooldown-cap attributes to base values from
 * the dwarf config. A server player gets the remaining criteria of the played_dwarf advancement.
 * Only while HasChoosenRace is unset does the method broadcast the choice, run make_dwarf_init,
 * close the open container and raise HasChoosenRace and RaceUpdate; the make_dwarf function runs
 * last, on every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.DwarfCommonConfiguration;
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

public class MakeDwarfProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Each capability write is synced right away, so the client sees the new race before the
		// attributes change; if the entity has no such capability, ifPresent does nothing and both
		// writes are skipped.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent((CreracesModVariables.PlayerVariables capability) -> {
					capability.IsRace = 2.0;
					capability.syncPlayerVariables(entity);
				});
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent((CreracesModVariables.PlayerVariables capability) -> {
					capability.Faction = 2.0;
					capability.syncPlayerVariables(entity);
				});
		// Each modifier's UUID comes from UUID.nameUUIDFromBytes on a fixed name, so the same name
		// gives the same UUID on every call, and the presence check before each add stops a repeat
		// call from adding a second copy. The health bonus is the configured value rounded to the
		// nearest whole number, so 3.6 becomes 4, added as ADDITION.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
						ResourceLocation.parse("creraces:race_health").toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round((DwarfCommonConfiguration.DWARFHP.get())),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
							ResourceLocation.parse("creraces:race_health").toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round((DwarfCommonConfiguration.DWARFHP.get())),
							AttributeModifier.Operation.ADDITION));
		}
		// Movement speed gets a fixed -0.004 added to its base rather than a configured amount.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22109_(
				new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed").toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", (-0.004), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22279_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
							ResourceLocation.parse("creraces:race_speed").toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (-0.004), AttributeModifier.Operation.ADDITION));
		}
		// Height and width use custom attributes from CreracesModAttributes; their amounts are
		// taken from the config as they are, with no rounding, unlike health.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
						ResourceLocation.parse("creraces:race_height").toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", DwarfCommonConfiguration.DWARFHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
							ResourceLocation.parse("creraces:race_height").toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", DwarfCommonConfiguration.DWARFHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
						ResourceLocation.parse("creraces:race_width").toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", DwarfCommonConfiguration.DWARFWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
							ResourceLocation.parse("creraces:race_width").toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", DwarfCommonConfiguration.DWARFWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// Knockback resistance gets a fixed +1, under its own UUID name.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22282_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(
						ResourceLocation.parse("creraces:race_knockback").toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", (1), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22282_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(
							ResourceLocation.parse("creraces:race_knockback").toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (1), AttributeModifier.Operation.ADDITION));
		}
		// Mining speed likewise gets a fixed +1, added only when its modifier is not already
		// present.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.MINING_SPEED.get()).m_22109_(
				new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_mining").toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", (1), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MINING_SPEED.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_mining").toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (1), AttributeModifier.Operation.ADDITION));
		}
		// Cooldown caps are written as base values, not modifiers, so each call replaces whatever
		// value was there before. The guard skips any cap attribute that the entity's attribute
		// map does not hold.
		if (entity instanceof LivingEntity _livingEntity0 && _livingEntity0.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_(DwarfCommonConfiguration.DWARFPASSIVE.get());
		if (entity instanceof LivingEntity _livingEntity1 && _livingEntity1.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_(DwarfCommonConfiguration.DWARFA1.get());
		if (entity instanceof LivingEntity _livingEntity2 && _livingEntity2.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_(DwarfCommonConfiguration.DWARFA2.get());
		if (entity instanceof LivingEntity _livingEntity3 && _livingEntity3.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_(DwarfCommonConfiguration.DWARFA3.get());
		if (entity instanceof LivingEntity _livingEntity4 && _livingEntity4.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_(DwarfCommonConfiguration.DWARFA4.get());
		// Only a server-side player has advancement progress to update. Every criterion still
		// missing is awarded in turn, which completes the advancement; one already done is left
		// alone.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_dwarf"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// First time choosing a race: announce it, run the init function and mark the race as chosen
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// If the capability is absent, the check above reads a newly built PlayerVariables, so
			// the outcome rests on that class's default. The announcement is built and sent only
			// on the server, to every player on its list.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Dwarf")), false);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function is looked up by name and run with the entity's own command
					// source, so its commands act as and at the entity; if no function of that
					// name is loaded, nothing runs.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dwarf_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			// Closes whatever container the player has open at the moment of the first choice.
			if (entity instanceof Player _player)
				_player.m_6915_();
			// HasChoosenRace is set only after the broadcast and the init function, so later calls
			// skip this whole block. RaceUpdate is raised with it, and each write is synced on its
			// own.
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((CreracesModVariables.PlayerVariables capability) -> {
				capability.HasChoosenRace = true;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((CreracesModVariables.PlayerVariables capability) -> {
				capability.RaceUpdate = true;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// make_dwarf runs on every call, first choice or not, after all capability and
				// attribute changes, so the function sees the finished state.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dwarf"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}

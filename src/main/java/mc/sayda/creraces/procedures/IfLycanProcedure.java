/*
 * Applies the lycan race's day and night behaviour to an entity whose stored IsRace value is 10.
 * At night, on the server, it refreshes three short hidden effects. Separately, it uses the
 * RaceAbilityKeep capability field as a latch so the width and height modifiers are added once
 * when night starts and removed once when day returns. Each capability write flags RaceUpdate and
 * syncs the player variables, so execute can run repeatedly without stacking modifiers.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class IfLycanProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Capability reads fall back to a fresh PlayerVariables when the capability is absent, so
		// a missing capability reads as default values, and every later ifPresent write then does
		// nothing.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 10) {
			// Night-time buffs
			if (!world.m_5776_() && !(world instanceof Level _lvl0 && _lvl0.m_46461_())) {
				// A world that is not a Level skips the daytime test and counts as night here.
				// Each effect lasts 210 ticks with ambient and visible both false, so the buffs
				// stay only while execute runs again within that span.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 210, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 210, 0, false, false));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.LIFE_STEAL.get(), 210, 0, false, false));
			}
			// Grow at night, shrink back during the day
			if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep) == 0
					&& !(world instanceof Level _lvl6 && _lvl6.m_46461_())) {
				// RaceAbilityKeep 0 means not grown. nameUUIDFromBytes derives the modifier UUID
				// from a fixed name, so every call yields the same UUID, and checking for it first
				// stops the modifier being added twice to one attribute. The 0.2 ADDITION adds to
				// the attribute value, so a value of 1.0 becomes 1.2. This branch has no
				// client-side check.
				if (!((LivingEntity) entity)
						.m_21051_(CreracesModAttributes.WIDTH.get())
						.m_22109_(new AttributeModifier(
								UUID.nameUUIDFromBytes(
										ResourceLocation.parse("creraces:race_width_extra".toLowerCase(Locale.ENGLISH)).toString()
												.getBytes(StandardCharsets.UTF_8)),
								"modifier", 0.2, AttributeModifier.Operation.ADDITION))) {
					((LivingEntity) entity)
							.m_21051_(CreracesModAttributes.WIDTH.get())
							.m_22125_(new AttributeModifier(UUID
									.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width_extra".toLowerCase(Locale.ENGLISH)).toString()
											.getBytes(StandardCharsets.UTF_8)),
									"modifier", 0.2, AttributeModifier.Operation.ADDITION));
				}
				// Same guarded add for height, under its own fixed-name UUID.
				if (!((LivingEntity) entity)
						.m_21051_(CreracesModAttributes.HEIGHT.get())
						.m_22109_(new AttributeModifier(
								UUID.nameUUIDFromBytes(
										ResourceLocation.parse("creraces:race_height_extra".toLowerCase(Locale.ENGLISH)).toString()
												.getBytes(StandardCharsets.UTF_8)),
								"modifier", 0.2, AttributeModifier.Operation.ADDITION))) {
					((LivingEntity) entity)
							.m_21051_(CreracesModAttributes.HEIGHT.get())
							.m_22125_(new AttributeModifier(UUID
									.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height_extra".toLowerCase(Locale.ENGLISH)).toString()
											.getBytes(StandardCharsets.UTF_8)),
									"modifier", 0.2, AttributeModifier.Operation.ADDITION));
				}
				{
					// RaceUpdate is raised on each size change; each of the two writes syncs the
					// player variables on its own.
					boolean _setval = (true);
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Setting the latch to 1 stops this branch from repeating and arms the day
					// branch below, which needs RaceAbilityKeep 1 and a Level reporting daytime.
					double _setval = 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceAbilityKeep = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep) == 1
					&& world instanceof Level _lvl18 && _lvl18.m_46461_()) {
				((LivingEntity) entity)
						.m_21051_(CreracesModAttributes.WIDTH.get())
						.m_22120_(UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_width_extra".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)));
				((LivingEntity) entity)
						.m_21051_(CreracesModAttributes.HEIGHT.get())
						.m_22120_(UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_height_extra".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)));
				{
					boolean _setval = (true);
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// Removal goes by the same name-derived UUIDs the night branch added.
					// Resetting the latch to 0 lets the entity grow again at the next night.
					double _setval = 0;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceAbilityKeep = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}

/*
 * Sets the entity's Forge swim-speed bonus from its AP. The modifier with the race_swim UUID is
 * dropped and re-added as a flat ADDITION: 0.2 + AP × 0.01 while the entity has effect
 * MobEffects.f_19593_, or 1 + AP × 0.01 otherwise. UUID.nameUUIDFromBytes always gives the same
 * UUID for the same name, so every call targets one modifier and repeated calls replace the bonus
 * rather than stack it.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

public class MermaidSwimspeedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		((LivingEntity) entity).m_21051_((Attribute) ForgeMod.SWIM_SPEED.get())
				.m_22120_(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_swim".toLowerCase(Locale.ENGLISH)).toString()).getBytes(StandardCharsets.UTF_8)));
		// Because the modifier is dropped first, the amount follows the current AP and effect
		// state on each call. For example, AP 30 gives 0.2 + 0.3 = 0.5 with the effect and 1 + 0.3
		// = 1.3 without it.
		if (entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(MobEffects.f_19593_)) {
			// The modifier is added only when m_22109_ reports no match for one built with the
			// same UUID, name and amount as the modifier added below.
			if (!((LivingEntity) entity).m_21051_((Attribute) ForgeMod.SWIM_SPEED.get()).m_22109_(new AttributeModifier(
					UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_swim".toLowerCase(Locale.ENGLISH)).toString()).getBytes(StandardCharsets.UTF_8)), "modifier", (0.2 + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).AP * 0.01),
					AttributeModifier.Operation.ADDITION))) {
				((LivingEntity) entity).m_21051_((Attribute) ForgeMod.SWIM_SPEED.get()).m_22125_(new AttributeModifier(
						UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_swim".toLowerCase(Locale.ENGLISH)).toString()).getBytes(StandardCharsets.UTF_8)), "modifier", (0.2 + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new).AP * 0.01),
						AttributeModifier.Operation.ADDITION));
			}
		} else {
			// Without the effect the base term is 1 instead of 0.2, so AP 0 gives a bonus of
			// exactly 1.0, and a negative AP would lower it below that.
			if (!((LivingEntity) entity).m_21051_((Attribute) ForgeMod.SWIM_SPEED.get()).m_22109_(new AttributeModifier(
					UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_swim".toLowerCase(Locale.ENGLISH)).toString()).getBytes(StandardCharsets.UTF_8)), "modifier", (1 + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).AP * 0.01),
					AttributeModifier.Operation.ADDITION))) {
				((LivingEntity) entity).m_21051_((Attribute) ForgeMod.SWIM_SPEED.get()).m_22125_(new AttributeModifier(
						UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:race_swim".toLowerCase(Locale.ENGLISH)).toString()).getBytes(StandardCharsets.UTF_8)), "modifier", (1 + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new).AP * 0.01),
						AttributeModifier.Operation.ADDITION));
			}
		}
	}
}

/*
 * Maintains one ADDITION modifier on the entity's DEFENSE attribute, with an amount of the
 * player's AD value times 0.01. Its UUID is name-based, built from the fixed string
 * creraces:race_defense, so every call derives the same UUID. The method first hands that UUID to
 * m_22120_, then adds the modifier through m_22125_ if m_22109_ reports false for a modifier built
 * with it.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class DwarfResistanceProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// The entity is cast to LivingEntity without a check, so callers must pass a living
			// entity.
			AttributeInstance _ins = ((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get());
			_ins.m_22120_(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		}
		// Example: an AD of 25 gives a modifier amount of 0.25, added to the DEFENSE attribute.
		if (!(((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AD * 0.01,
						AttributeModifier.Operation.ADDITION)))) {
			{
				AttributeInstance _ins = ((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get());
				_ins.m_22125_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_defense".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AD * 0.01,
						AttributeModifier.Operation.ADDITION));
			}
		}
	}
}

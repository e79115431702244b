/*
 * Tests whether the entity's stored IsRace equals raceID, alt is true, and the source entity's
 * type is outside the tag named by tag. It returns early if entity, sourceentity or tag is null.
 */
package mc.sayda.creraces.procedures;

import java.util.Locale;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class RaceFriendlyLogicProcedure {
	public static void execute(Entity entity, Entity sourceentity, boolean alt, double raceID, String tag) {
		if (entity == null || sourceentity == null || tag == null)
			return;
		// The tag name is lowercased with a fixed English locale, so mixed-case input parses the
		// same way under any default locale.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == raceID && (!sourceentity.m_6095_().m_204039_(
				TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse((tag.toLowerCase(Locale.ENGLISH))))) && alt)) {
		}
	}
}

/*
 * Hurts the given entity by 1 when the item stack is in the "creraces:naiad_allow" item tag and
 * the entity's stored IsRace is not exactly 9.2. The race value comes from the player-variables
 * capability, or from a newly built PlayerVariables when the entity has none. The damage source is
 * built from the level's registry of damage types.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class NaiadAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// This is an exact double comparison: only 9.2 itself passes, so a race of 9.0 or 9.5 is
		// still hurt, unlike the floored check in NymphAllowProcedure.
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:naiad_allow"))) && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 9.2) {
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), 1);
		}
	}
}

/*
 * Deals 1 damage to an entity when the given item stack is in the creraces:aurai_allow tag, unless
 * the entity's IsRace value is exactly 9.4. A null entity is ignored.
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

public class AuraiAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// IsRace is compared with == against 9.4, so only that exact double passes; any other
		// value, such as 9.0 or 9.41, takes the damage.
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:aurai_allow")))
				&& !((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.4)) {
			// The damage source is built from a damage type alone, with no entity attached.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), 1);
		}
	}
}

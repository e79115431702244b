/*
 * Deals 1 point of damage to the entity when the given item stack carries the creraces:giant_allow
 * tag and the entity's race id is not 11.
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

public class GiantAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// giant-only items hurt anyone who is not race 11
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:giant_allow"))) && !((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 11)) {
			// The damage source has a fixed vanilla type and no causing entity. An entity without
			// the capability is judged by a default PlayerVariables, so its race is whatever that
			// default holds.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), 1);
		}
	}
}

/*
 * Deals 1 point of damage to any entity using an item in the creraces:lycanthrope_allow tag unless
 * its IsRace floors to 10. An IsRace anywhere from 10.0 up to just below 11 is exempt.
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

public class LycanAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:lycanthrope_allow"))) && Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace) != 10) {
			// The damage type is looked up through the level's registry access, in its damage type
			// registry.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), 1);
		}
	}
}

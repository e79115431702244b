/*
 * Deals 1 damage to the entity when the given item stack carries the creraces:elves_allow tag and
 * its IsRace value does not floor to 12.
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

public class ElvesAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if(entity == null)
			return;
		// Math.floor lets every 12.x value through: IsRace 12.1 floors to 12 and is spared, while
		// 7 or 13.5 take the damage.
		if((itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:elves_allow"))) && Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) != 12)) {
			{
				entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 1);
			}
		}
	}
}

/*
 * Deals 1 point of damage of a vanilla damage type, once per call, to any entity whose race value
 * is not 13 when the given stack is in the creraces:ratkin_allow item tag; race-13 entities and
 * stacks outside the tag are left alone.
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

public class RatkinAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The tag key is built on each call, so the check uses whatever items the tag holds at
		// that moment.
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:ratkin_allow")))) {
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 13) {
				entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), (float) 1);
			}
		}
	}
}

/*
 * Hurts the given entity by 1 when the item stack is in the "creraces:nymph_allow" tag and the
 * floor of the entity's IsRace is not 9. The race is read from the player-variables capability, or
 * from a new PlayerVariables when the entity has none.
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

public class NymphAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Flooring lets every race value from 9.0 up to, but not including, 10 count as allowed,
		// so 9.2 and 9.7 are both spared, while 8.9 and 10.0 are hurt.
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:nymph_allow"))) && Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) != 9) {
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), 1);
		}
	}
}

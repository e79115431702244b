/*
 * Deals 1 damage to the entity when the given item stack carries the creraces:elf_allow tag and
 * the entity's IsRace value is not exactly 12.1.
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

public class ElfAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The comparison is exact, so an IsRace of 12 or 12.2 is still damaged, while 12.1 is
		// spared.
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:elf_allow")))
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 12.1)
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 1);
	}
}

/*
 * Hurts an entity whose IsRace is not 6 by 1.0 for each of two independent checks: the passed
 * itemstack being in the creraces:mermaid_allow item tag, and any of four equipment slots holding
 * a creraces:mermaid_armor item. Because the checks are separate, one call can deal 2.0 in total.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class MermaidAllowProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// When the capability is missing, a fresh PlayerVariables is read instead, so the race
		// test falls back to that object's default IsRace.
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:mermaid_allow")))
				&& !(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 6)) {
			// The damage source is built from the world's registry access by looking up
			// DamageTypes.f_268613_ in the damage-type registry, and the amount is a fixed 1.0.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), (float) 1);
		}
		// Non-living entities get the fallback stack ItemStack.f_41583_ for every slot. The ||
		// chain checks feet, then legs, chest and head, and stops at the first slot that matches,
		// so several tagged pieces still cost only one hit.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.FEET) : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:mermaid_armor")))
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.LEGS) : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:mermaid_armor")))
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.CHEST) : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:mermaid_armor")))
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:mermaid_armor"))))
				&& !(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 6)) {
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268613_)), (float) 1);
		}
	}
}

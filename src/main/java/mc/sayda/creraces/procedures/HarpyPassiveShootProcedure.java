/*
 * Shoots a feather for an entity whose IsRace is 4 by passing the first matching held stack to
 * HarpyPassiveShootLogicProcedure. A stack matches when it carries the "creraces:feathers" item
 * tag. The stack from m_21205_ is checked first, and the one from m_21206_ only when the first
 * does not match, so at most one shot is made per call.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HarpyPassiveShootProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 4) {
			// The tag key is built from the "creraces:feathers" id on every call; when neither
			// stack carries the tag, nothing is fired and no item is used.
			if ((entity instanceof LivingEntity _living ? _living.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:feathers")))) {
				HarpyPassiveShootLogicProcedure
						.execute(entity, (entity instanceof LivingEntity _living ? _living.m_21205_() : ItemStack.f_41583_));
			} else if ((entity instanceof LivingEntity _living ? _living.m_21206_() : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:feathers")))) {
				HarpyPassiveShootLogicProcedure
						.execute(entity, (entity instanceof LivingEntity _living ? _living.m_21206_() : ItemStack.f_41583_));
			}
		}
	}
}

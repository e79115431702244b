/*
 * Applies effects for the given item stack. ENCHANTED_GOLDEN_DRYAD_APPLE gives f_19605_ for 80
 * ticks and f_19617_ for 240 ticks, both at amplifier 1. Any other stack gives only the f_19605_
 * effect. Effects are added only when m_5776_ of the entity's level is false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class DryadAppleEffectProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (itemstack.m_41720_() == CreracesModItems.ENCHANTED_GOLDEN_DRYAD_APPLE.get()) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 1));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 240, 1));
		} else {
			// Every stack that is not the enchanted apple lands here, whatever the item is.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 1));
		}
		// This check does not depend on the item, so it applies after either branch above. It uses
		// exact double equality with 9.3.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.3)) {
			// CALL_DRYAD is applied at amplifier 0 for 18010 ticks, with both flags false.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_DRYAD.get(), 18010, 0, (false), (false)));
		}
	}
}

/*
 * Sets an entity on fire for three seconds unless fire resistance, fire immunity or a race-7 fire
 * element effect protects it.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BurnoutEffectStartProcedure {
public static void execute(Entity entity) {
		if (entity == null)
			return;

		// The race test only exempts an entity that is race 7 and also has the fire element
		// effect. A race 7 entity without the effect still burns.
		if ((!(entity instanceof LivingEntity _livEnt7 && _livEnt7.m_21023_(MobEffects.f_19607_)) && !entity.m_5825_()
				&& (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 7) || (!(entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get())))))) {
entity.m_20254_(3);
		}
	}
}

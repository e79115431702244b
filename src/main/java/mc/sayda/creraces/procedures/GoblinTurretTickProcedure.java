/*
 * Runs on a turret entity each time it is called. It keeps the turret rooted and copies its
 * owner's raceTeam into the turret's own persistent data whenever the two differ.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class GoblinTurretTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity) {
			// ROOTED lasts only 2 ticks and shows no particles or icon, so the turret stays rooted
			// only while this keeps being called.
			if (!_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.ROOTED.get(), 2, 0, (false), (false)));
		}
		// keep the turret's team in sync with its owner's
		if ((entity instanceof TamableAnimal _tamEnt ? _tamEnt.m_269323_() : null) != null
				&& !((entity instanceof TamableAnimal _tamEnt1 ? _tamEnt1.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CreracesModVariables.PlayerVariables())).raceTeam.equals(entity.getPersistentData().m_128461_("raceTeam"))) {
			entity.getPersistentData().m_128359_("raceTeam",
					((entity instanceof TamableAnimal _tamEnt2 ? _tamEnt2.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CreracesModVariables.PlayerVariables())).raceTeam);
		}
	}
}

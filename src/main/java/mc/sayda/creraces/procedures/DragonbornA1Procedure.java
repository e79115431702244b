package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Dragonborn A1: fires the subrace's volley (Shoot3ProjectilesProcedure picks fire, ice, earth or
 * lightning by IsRace 3.1 to 3.4 and has no cooldown of its own), then starts the A1 cooldown.
 */
public class DragonbornA1Procedure {
	/**
	 * The volley fires before the cooldown is set. The cooldown starts even if the volley fired
	 * nothing for this IsRace.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Shoot3ProjectilesProcedure.execute(world, x, y, z, entity);
		// The subrace's A1 value (FIREA1, WATERA1, EARTHA1 or AIRA1) is in MAX_A1_CD; without the
		// attribute the cooldown is 0.
		SetA1CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
				? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
				: 0);
	}
}

package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Pixie A4. The code tells only its key slot and its cooldown (PixieCommonConfiguration.PIXIEA4, which the race's
 * setup puts in MAX_A4_CD), so a press starts the A4 cooldown and does nothing more.
 */
public class PixieA4Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A press with no entity has nobody to put on cooldown, so it ends here and changes
		// nothing at all.
		if (entity == null)
			return;
		// An entity without the MAX_A4_CD attribute (set from the race's configuration) gets 0.
		SetA4CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())
				? _livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_()
				: 0);
	}
}

/*
 * An arrow-based projectile that adds no behavior. One constructor serves the registered factory,
 * and the other passes a starting x, y, z to AbstractArrow.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class LightningBallEntity extends AbstractArrow {
	public LightningBallEntity(EntityType<? extends LightningBallEntity> type, Level world) {
		super(type, world);
	}

	public LightningBallEntity(EntityType<? extends LightningBallEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}
}

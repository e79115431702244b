/*
 * An arrow-based projectile with no overrides. The two-argument constructor matches the registered
 * factory, and the five-argument one sets its starting x, y, z.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class FireBallEntity extends AbstractArrow {
	public FireBallEntity(EntityType<? extends FireBallEntity> type, Level world) {
		super(type, world);
	}

	public FireBallEntity(EntityType<? extends FireBallEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}
}

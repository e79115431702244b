/*
 * An arrow-based projectile that adds no behavior. The (type, world) constructor fits the
 * registered factory, and the (type, x, y, z, world) one places it at a given spot.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class DeathRayProjectileEntity extends AbstractArrow {
	public DeathRayProjectileEntity(EntityType<? extends DeathRayProjectileEntity> type, Level world) {
		super(type, world);
	}

	public DeathRayProjectileEntity(EntityType<? extends DeathRayProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}
}

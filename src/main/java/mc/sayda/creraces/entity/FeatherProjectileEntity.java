/*
 * An arrow-based projectile that adds no behavior of its own. It is separate from
 * HarpyFeatherProjectileEntity, which does override hit handling. Its second constructor places it
 * at x, y, z.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class FeatherProjectileEntity extends AbstractArrow {
	public FeatherProjectileEntity(EntityType<? extends FeatherProjectileEntity> type, Level world) {
		super(type, world);
	}

	public FeatherProjectileEntity(EntityType<? extends FeatherProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}
}

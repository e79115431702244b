/*
 * An arrow-based projectile with no behavior of its own. The two-argument constructor fits the
 * factory that CreracesModEntities registers, and the other places it at x, y, z.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class BubbleProjectileEntity extends AbstractArrow {
	public BubbleProjectileEntity(EntityType<? extends BubbleProjectileEntity> type, Level world) {
		super(type, world);
	}

	public BubbleProjectileEntity(EntityType<? extends BubbleProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}
}

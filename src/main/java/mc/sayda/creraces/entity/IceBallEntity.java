/*
 * An arrow-based projectile with no overrides. The (type, world) constructor fits the registered
 * factory, and the other starts it at x, y, z.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class IceBallEntity extends AbstractArrow {
	public IceBallEntity(EntityType<? extends IceBallEntity> type, Level world) {
		super(type, world);
	}

	public IceBallEntity(EntityType<? extends IceBallEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}
}

/*
 * An arrow-based projectile with no overrides. One constructor fits the registered factory, and
 * the other passes x, y, z to AbstractArrow's positioned constructor.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class EarthSpikeEntity extends AbstractArrow {
	public EarthSpikeEntity(EntityType<? extends EarthSpikeEntity> type, Level world) {
		super(type, world);
	}

	public EarthSpikeEntity(EntityType<? extends EarthSpikeEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}
}

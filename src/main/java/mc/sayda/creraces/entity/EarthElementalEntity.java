/*
 * A path-finding mob type registered as earth_elemental that only forwards its constructor to
 * PathfinderMob.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class EarthElementalEntity extends PathfinderMob {
	public EarthElementalEntity(EntityType<EarthElementalEntity> type, Level world) {
		super(type, world);
	}
}

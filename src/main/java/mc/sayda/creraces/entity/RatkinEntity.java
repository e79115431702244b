/*
 * A path-finding mob type registered as ratkin that only forwards its constructor to
 * PathfinderMob.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class RatkinEntity extends PathfinderMob {
	public RatkinEntity(EntityType<RatkinEntity> type, Level world) {
		super(type, world);
	}
}

/*
 * A path-finding mob type registered as fire_elemental that only forwards its constructor to
 * PathfinderMob.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class FireElementalEntity extends PathfinderMob {
	public FireElementalEntity(EntityType<FireElementalEntity> type, Level world) {
		super(type, world);
	}
}

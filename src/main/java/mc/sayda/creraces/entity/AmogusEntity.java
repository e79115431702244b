/*
 * A path-finding mob type registered as amogus that adds nothing beyond forwarding its
 * constructor.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class AmogusEntity extends PathfinderMob {
	public AmogusEntity(EntityType<AmogusEntity> type, Level world) {
		super(type, world);
	}
}

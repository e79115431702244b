/*
 * A tamable animal type registered as tornado that only forwards its constructor to TamableAnimal.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class TornadoEntity extends TamableAnimal {
	public TornadoEntity(EntityType<TornadoEntity> type, Level world) {
		super(type, world);
	}
}

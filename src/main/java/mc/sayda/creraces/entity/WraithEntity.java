/*
 * A tamable animal type that adds nothing to TamableAnimal beyond forwarding its constructor.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class WraithEntity extends TamableAnimal {
	public WraithEntity(EntityType<WraithEntity> type, Level world) {
		super(type, world);
	}
}

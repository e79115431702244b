package mc.sayda.creraces.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class GoblinAirshipEntity extends PathfinderMob {
	public GoblinAirshipEntity(EntityType<GoblinAirshipEntity> type, Level world) {
		super(type, world);
	}
}

package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.RangerOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Ranger2Entity extends TamableAnimal {
	public Ranger2Entity(EntityType<Ranger2Entity> type, Level world) {
		super(type, world);
	}

	@Override
	public void tick() {
		super.tick();
		RangerOnTickProcedure.execute(this.m_9236_(), this);
	}
}

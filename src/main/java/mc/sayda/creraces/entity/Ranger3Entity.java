package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.RangerOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Ranger3Entity extends TamableAnimal {
	public Ranger3Entity(EntityType<Ranger3Entity> type, Level world) {
		super(type, world);
	}

	@Override
	public void tick() {
		super.tick();
		RangerOnTickProcedure.execute(this.m_9236_(), this);
	}
}

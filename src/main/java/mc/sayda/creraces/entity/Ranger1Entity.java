/*
 * The first of three tamable ranger types. After the inherited m_8119_, it calls
 * RangerOnTickProcedure with its level and itself, as the other ranger classes do.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.RangerOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Ranger1Entity extends TamableAnimal {
	public Ranger1Entity(EntityType<Ranger1Entity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		RangerOnTickProcedure.execute(this.m_9236_(), this);
	}
}

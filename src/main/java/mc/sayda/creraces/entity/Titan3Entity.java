/*
 * The third titan type. It shares TitanOnTickProcedure with the other two, calling it with its
 * level, the m_20185_, m_20186_ and m_20189_ values, and itself after the inherited m_8119_.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.TitanOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Titan3Entity extends TamableAnimal {
	public Titan3Entity(EntityType<Titan3Entity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		TitanOnTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}
}

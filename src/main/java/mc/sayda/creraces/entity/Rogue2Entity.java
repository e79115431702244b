/*
 * The second rogue type, identical to the first. After the inherited m_8119_, RogueOnTickProcedure
 * receives the level, three values from m_20185_, m_20186_ and m_20189_, and the entity.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.RogueOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Rogue2Entity extends TamableAnimal {
	public Rogue2Entity(EntityType<Rogue2Entity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		RogueOnTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}
}

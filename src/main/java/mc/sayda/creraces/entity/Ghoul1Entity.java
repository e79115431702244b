/*
 * The first of three tamable ghoul types. After the inherited m_8119_, it passes its level and
 * itself to GhoulOnTickProcedure, which all three ghoul classes share.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.GhoulOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Ghoul1Entity extends TamableAnimal {
	public Ghoul1Entity(EntityType<Ghoul1Entity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		GhoulOnTickProcedure.execute(this.m_9236_(), this);
	}
}

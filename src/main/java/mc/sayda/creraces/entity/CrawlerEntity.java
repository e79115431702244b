/*
 * A tamable animal whose m_8119_ runs the inherited m_8119_ and then CrawlerOnTickProcedure. The
 * procedure receives only the entity itself, with no level argument.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.CrawlerOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class CrawlerEntity extends TamableAnimal {
	public CrawlerEntity(EntityType<CrawlerEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		CrawlerOnTickProcedure.execute(this);
	}
}

/*
 * A path-finding mob whose m_8119_ first does the inherited m_8119_ work. It then hands its level,
 * the values of m_20185_, m_20186_ and m_20189_, and itself to BabombCloseProcedure.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.BabombCloseProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class BabombEntity extends PathfinderMob {
	public BabombEntity(EntityType<BabombEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		BabombCloseProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}
}

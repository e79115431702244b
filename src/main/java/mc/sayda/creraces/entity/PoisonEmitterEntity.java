package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.PoisonEmitterOnTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * The Ratkin's poison emitter (RatkinA4Procedure places it); PoisonEmitterOnTickProcedure runs it
 * each tick and removes it when its time is up.
 */
public class PoisonEmitterEntity extends PathfinderMob {
	public PoisonEmitterEntity(EntityType<PoisonEmitterEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * super.m_8119_ runs first. The procedure, which may remove this emitter, then acts on the
	 * state the base update left.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		PoisonEmitterOnTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}
}

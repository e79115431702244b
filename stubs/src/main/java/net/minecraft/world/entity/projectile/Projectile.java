// Stand-in for the game's Projectile: an entity shot by an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private Entity owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	// getOwner
	public Entity m_19749_() {
		return owner;
	}

	// setOwner
	public void m_5602_(Entity owner) {
		this.owner = owner;
	}


	// shoot: sets the motion along (x, y, z) at the given speed (inaccuracy is not applied here)
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		double length = Math.sqrt(x * x + y * y + z * z);
		// A zero direction returns here and leaves the motion as it was.
		if (length == 0)
			return;
		Vec3 motion = new Vec3(x / length * velocity, y / length * velocity, z / length * velocity);
		m_20256_(motion);
		double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
		m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180F / Math.PI)));
		setXRot((float) (Math.atan2(motion.f_82480_, horizontal) * (180F / Math.PI)));
	}
}

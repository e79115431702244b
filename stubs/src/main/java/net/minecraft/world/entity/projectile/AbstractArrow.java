// Stand-in for the game's AbstractArrow: a projectile with damage, knockback and piercing.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	// pickup
	public Pickup f_36705_ = Pickup.DISALLOWED;
	private double baseDamage = 2.0;
	private int knockback;
	private byte pierceLevel;
	private boolean critArrow;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	// setBaseDamage
	public void m_36781_(double damage) {
		baseDamage = damage;
	}

	// setKnockback
	public void m_36735_(int knockback) {
		this.knockback = knockback;
	}

	// setPierceLevel
	public void m_36767_(byte pierceLevel) {
		this.pierceLevel = pierceLevel;
	}

	// setCritArrow
	public void m_36762_(boolean crit) {
		critArrow = crit;
	}

	/** tick: flies along its motion; the first other entity it meets (not its owner) is hit and the arrow is gone. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		Vec3 motion = m_20184_();
		m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
		for (Entity entity : m_9236_().m_6443_(Entity.class, getBoundingBox(), e -> e != this && e != m_19749_() && e.m_6084_())) {
			m_5790_(new EntityHitResult(entity));
			m_146870_();
			return;
		}
	}

	/** onHitEntity: the hit entity takes the arrow's base damage. */
	protected void m_5790_(EntityHitResult result) {
		// Flat base damage; the game multiplies it by speed and applies crit, knockback and
		// piercing.
		result.getEntity().m_6469_(damageSource("arrow"), (float) baseDamage);
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}

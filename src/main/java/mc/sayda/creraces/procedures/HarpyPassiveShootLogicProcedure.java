/*
 * Fires one feather projectile from the entity and removes one item from the given stack. The
 * harpy feather item spawns a HarpyFeatherProjectileEntity with damage 3 and piercing 1. Any other
 * item spawns a FeatherProjectileEntity with damage 1 and no piercing. Both get knockback 1 and
 * Pickup.DISALLOWED. The two helpers set up the arrow in place and return it, so they are chained
 * around the constructor.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.entity.FeatherProjectileEntity;
import mc.sayda.creraces.entity.HarpyFeatherProjectileEntity;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.init.CreracesModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HarpyPassiveShootLogicProcedure {

	public static void execute(Entity entity, ItemStack targetItem) {
		if (entity == null)
			return;
		// Only this exact registered item gets the stronger projectile; every other stack passed
		// in takes the else branch.
		if (targetItem.m_41720_() == CreracesModItems.HARPY_FEATHER.get()) {
			Entity entityToSpawn = entity;
			Level projectileLevel = entityToSpawn.m_9236_();
			// When this guard skips spawning, the stack is still shrunk below.
			if (!projectileLevel.m_5776_()) {
				// The projectile is built at 0,0,0 and moved afterwards; piercing is cast to byte
				// 1 so the helper applies it, while byte 0 in the else branch is skipped by its >
				// 0 check.
				Projectile _entityToSpawn = initArrowProjectile(createArrowWeaponItemStack(
						new HarpyFeatherProjectileEntity(CreracesModEntities.HARPY_FEATHER_PROJECTILE.get(), 0, 0, 0, projectileLevel), 1, (byte) (1)), entity, 3, true, false, true, AbstractArrow.Pickup.DISALLOWED);
				// The spawn point uses the entity's x and z, with the y value from m_20188_
				// lowered by 0.1.
				_entityToSpawn.m_6034_(entityToSpawn.m_20185_(), entityToSpawn.m_20188_() - 0.1, entityToSpawn.m_20189_());
				_entityToSpawn.m_6686_(entityToSpawn.m_20154_().f_82479_, entityToSpawn.m_20154_().f_82480_, entityToSpawn.m_20154_().f_82481_, 2f, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
		} else {
			Entity entityToSpawn = entity;
			Level projectileLevel = entityToSpawn.m_9236_();
			if (!projectileLevel.m_5776_()) {
				Projectile _entityToSpawn = initArrowProjectile(createArrowWeaponItemStack(
						new FeatherProjectileEntity(CreracesModEntities.FEATHER_PROJECTILE.get(), 0, 0, 0, projectileLevel), 1, (byte) (0)), entity, 1, true, false, true, AbstractArrow.Pickup.DISALLOWED);
				_entityToSpawn.m_6034_(entityToSpawn.m_20185_(), entityToSpawn.m_20188_() - 0.1, entityToSpawn.m_20189_());
				// This branch passes 0.1f as the last argument, where the harpy branch passes 0.
				_entityToSpawn.m_6686_(entityToSpawn.m_20154_().f_82479_, entityToSpawn.m_20154_().f_82480_, entityToSpawn.m_20154_().f_82481_, 2f, 0.1f);
				projectileLevel.m_7967_(_entityToSpawn);
			}
		}
		// Exactly one item is removed from the stack passed in, whichever branch ran and even when
		// no projectile was spawned.
		targetItem.m_41774_(1);
	}

	/**
	 * Sets the shooter and damage and applies each flag only when it is true, then returns the
	 * same arrow for chaining. Both callers pass silent true, fire false and particles true, so
	 * the 100 set under fire is never used here.
	 */
	private static AbstractArrow initArrowProjectile(AbstractArrow entityToSpawn, Entity shooter, float damage, boolean silent, boolean fire, boolean particles, AbstractArrow.Pickup pickup) {
		entityToSpawn.m_5602_(shooter);
		entityToSpawn.m_36781_(damage);
		if (silent)
			entityToSpawn.m_20225_(true);
		if (fire)
			entityToSpawn.m_20254_(100);
		if (particles)
			entityToSpawn.m_36762_(true);
		entityToSpawn.f_36705_ = pickup;
		return entityToSpawn;
	}

	/**
	 * Returns the same arrow it was given, setting knockback and piercing only when each is
	 * positive; knockback 1 applies, while piercing 0 leaves the arrow unchanged.
	 */
	private static AbstractArrow createArrowWeaponItemStack(AbstractArrow entityToSpawn, int knockback, byte piercing) {
		if (knockback > 0)
			entityToSpawn.m_36735_(knockback);
		if (piercing > 0)
			entityToSpawn.m_36767_(piercing);
		return entityToSpawn;
	}
}

/*
 * An arrow-based projectile that runs HarpyFeatherProjectileHitProcedure after the inherited
 * m_5790_ handling of an EntityHitResult. Its two constructors fit the registered factory and a
 * spawn at x, y, z.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.HarpyFeatherProjectileHitProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class HarpyFeatherProjectileEntity extends AbstractArrow {
	public HarpyFeatherProjectileEntity(EntityType<? extends HarpyFeatherProjectileEntity> type, Level world) {
		super(type, world);
	}

	public HarpyFeatherProjectileEntity(EntityType<? extends HarpyFeatherProjectileEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	@Override
	protected void m_5790_(EntityHitResult entityHitResult) {
		super.m_5790_(entityHitResult);
		// Only the result of m_19749_() is passed on; the EntityHitResult itself never reaches the
		// procedure.
		HarpyFeatherProjectileHitProcedure.execute(this.m_19749_());
	}
}

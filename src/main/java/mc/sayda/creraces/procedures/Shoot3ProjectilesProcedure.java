/*
 * Spawns spell projectiles for the entity based on its IsRace value, aimed along a direction built
 * from its yaw and pitch. IsRace 3.1, 3.2 and 3.4 each fire one ball (fire, ice, lightning) from y
 * plus m_20192_(), with 2 as the speed argument. IsRace 3.3 fires three level earth spikes from
 * half that height, one straight ahead and one 15 degrees to either side, with 3 as the speed
 * argument. Any other IsRace value, or a world that is not a ServerLevel, spawns nothing. Each
 * projectile passes through createArrowWeaponItemStack and then initArrowProjectile before it is
 * positioned, aimed and added.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.entity.EarthSpikeEntity;
import mc.sayda.creraces.entity.FireBallEntity;
import mc.sayda.creraces.entity.IceBallEntity;
import mc.sayda.creraces.entity.LightningBallEntity;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.LevelAccessor;

public class Shoot3ProjectilesProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double yaw = 0;
		double pitch = 0;
		double yaw_r = 0;
		double pitch_r = 0;
		double dx = 0;
		double dy = 0;
		double dz = 0;
		double offset = 0;
		// offset is the side angle in degrees for the two outer spikes of IsRace 3.3.
		offset = 15;
		yaw = entity.m_146908_();
		pitch = entity.m_146909_();
		// look direction from yaw and pitch
		yaw_r = yaw * Math.PI / 180;
		pitch_r = pitch * Math.PI / 180;
		// Example: yaw 0 and pitch 0 give (0, 0, 1), and yaw 90 gives dx = -1, dz ≈ 0. Pitch -90
		// gives dy = 1, so a negative pitch aims upward. The vector always has length 1.
		dx = -1 * Math.sin(yaw_r) * Math.cos(pitch_r);
		dy = -1 * Math.sin(pitch_r);
		dz = Math.cos(yaw_r) * Math.cos(pitch_r);
		// IsRace is compared with exact == against double literals, so only a stored value equal
		// to the literal 3.1 matches.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.1) {
			if (world instanceof ServerLevel projectileLevel) {
				// Fire ball settings: damage 5, silent, knockback 1, and set alight with
				// m_20254_(100). Piercing 0 is skipped. This is the only branch that passes fire
				// as true.
				Projectile _entityToSpawn = (Projectile) initArrowProjectile(createArrowWeaponItemStack(new FireBallEntity((EntityType<FireBallEntity>) CreracesModEntities.FIRE_BALL.get(), 0, 0, 0, projectileLevel), 1, (byte) 0), entity, 5, true, true, false, AbstractArrow.Pickup.DISALLOWED);
				// The position comes from the x, y, z passed in, not from the entity, raised by
				// m_20192_().
				_entityToSpawn.m_6034_(x, y + (entity.m_20192_()), z);
				_entityToSpawn.m_6686_(dx, dy, dz, 2, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.2) {
			if (world instanceof ServerLevel projectileLevel) {
				Projectile _entityToSpawn = (Projectile) initArrowProjectile(createArrowWeaponItemStack(new IceBallEntity((EntityType<IceBallEntity>) CreracesModEntities.ICE_BALL.get(), 0, 0, 0, projectileLevel), 1, (byte) 0), entity, 5, true, false, false, AbstractArrow.Pickup.DISALLOWED);
				_entityToSpawn.m_6034_(x, y + (entity.m_20192_()), z);
				_entityToSpawn.m_6686_(dx, dy, dz, 2, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.3) {
			// Pitch is forced to 0, so dy becomes 0 and the spikes travel level. The first spike
			// keeps the yaw_r computed above.
			pitch = 0;
			pitch_r = pitch * Math.PI / 180;
			dx = -1 * Math.sin(yaw_r) * Math.cos(pitch_r);
			dy = -1 * Math.sin(pitch_r);
			dz = Math.cos(yaw_r) * Math.cos(pitch_r);
			if (world instanceof ServerLevel projectileLevel) {
				// Spikes are not set alight, but onlyCrit is true, so m_36762_(true) is applied.
				Projectile _entityToSpawn = (Projectile) initArrowProjectile(createArrowWeaponItemStack(new EarthSpikeEntity((EntityType<EarthSpikeEntity>) CreracesModEntities.EARTH_SPIKE.get(), 0, 0, 0, projectileLevel), 1, (byte) 0), entity, 5, true, false, true, AbstractArrow.Pickup.DISALLOWED);
				// Spikes start half of m_20192_() above y, lower than the balls.
				_entityToSpawn.m_6034_(x, y + (entity.m_20192_() / 2), z);
				_entityToSpawn.m_6686_(dx, dy, dz, 3, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
			pitch = 0;
			pitch_r = pitch * Math.PI / 180;
			// The second spike turns yaw by +15 degrees. With yaw 0 this gives dx = -sin 15° ≈
			// -0.259 and dz ≈ 0.966.
			yaw = entity.m_146908_() + offset;
			yaw_r = yaw * Math.PI / 180;
			dx = -1 * Math.sin(yaw_r) * Math.cos(pitch_r);
			dy = -1 * Math.sin(pitch_r);
			dz = Math.cos(yaw_r) * Math.cos(pitch_r);
			if (world instanceof ServerLevel projectileLevel) {
				Projectile _entityToSpawn = (Projectile) initArrowProjectile(createArrowWeaponItemStack(new EarthSpikeEntity((EntityType<EarthSpikeEntity>) CreracesModEntities.EARTH_SPIKE.get(), 0, 0, 0, projectileLevel), 1, (byte) 0), entity, 5, true, false, true, AbstractArrow.Pickup.DISALLOWED);
				_entityToSpawn.m_6034_(x, y + (entity.m_20192_() / 2), z);
				_entityToSpawn.m_6686_(dx, dy, dz, 3, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
			pitch = 0;
			pitch_r = pitch * Math.PI / 180;
			// The third spike mirrors it at -15 degrees, giving dx ≈ 0.259 and dz ≈ 0.966 for yaw
			// 0.
			yaw = entity.m_146908_() - offset;
			yaw_r = yaw * Math.PI / 180;
			dx = -1 * Math.sin(yaw_r) * Math.cos(pitch_r);
			dy = -1 * Math.sin(pitch_r);
			dz = Math.cos(yaw_r) * Math.cos(pitch_r);
			if (world instanceof ServerLevel projectileLevel) {
				Projectile _entityToSpawn = (Projectile) initArrowProjectile(createArrowWeaponItemStack(new EarthSpikeEntity((EntityType<EarthSpikeEntity>) CreracesModEntities.EARTH_SPIKE.get(), 0, 0, 0, projectileLevel), 1, (byte) 0), entity, 5, true, false, true, AbstractArrow.Pickup.DISALLOWED);
				_entityToSpawn.m_6034_(x, y + (entity.m_20192_() / 2), z);
				_entityToSpawn.m_6686_(dx, dy, dz, 3, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.4) {
			if (world instanceof ServerLevel projectileLevel) {
				// The lightning ball uses the same settings as the ice ball: silent, no fire, no
				// crit, speed argument 2.
				Projectile _entityToSpawn = (Projectile) initArrowProjectile(createArrowWeaponItemStack(new LightningBallEntity((EntityType<LightningBallEntity>) CreracesModEntities.LIGHTNING_BALL.get(), 0, 0, 0, projectileLevel), 1, (byte) 0), entity, 5, true, false, false, AbstractArrow.Pickup.DISALLOWED);
				_entityToSpawn.m_6034_(x, y + (entity.m_20192_()), z);
				_entityToSpawn.m_6686_(dx, dy, dz, 2, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
		}
	}

	/**
	 * Sets the shooter with m_5602_ and the damage with m_36781_. It applies m_20225_,
	 * m_20254_(100) and m_36762_ only when their flags are true, so a false flag leaves the new
	 * entity's own state. It always sets the pickup field, which is DISALLOWED at every call here.
	 * It returns the same instance, so the calls can be nested.
	 */
	private static AbstractArrow initArrowProjectile(AbstractArrow entityToSpawn, Entity shooter, float damage, boolean silent, boolean fire, boolean onlyCrit, AbstractArrow.Pickup pickup) {
		entityToSpawn.m_5602_(shooter);
		entityToSpawn.m_36781_(damage);
		if (silent)
			entityToSpawn.m_20225_(true);
		if (fire)
			entityToSpawn.m_20254_(100);
		if (onlyCrit)
			entityToSpawn.m_36762_((true));
		entityToSpawn.f_36705_ = pickup;
		return entityToSpawn;
	}

	/**
	 * Works on the arrow itself, and no item stack is made. Knockback and piercing are applied
	 * only when above zero, so every call here sets knockback 1 and skips piercing 0.
	 */
	private static AbstractArrow createArrowWeaponItemStack(AbstractArrow entityToSpawn, int knockback, byte piercing) {
		if (knockback > 0)
			entityToSpawn.m_36735_(knockback);
		if (piercing > 0)
			entityToSpawn.m_36767_(piercing);
		return entityToSpawn;
	}
}

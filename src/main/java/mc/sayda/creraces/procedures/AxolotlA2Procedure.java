/*
 * Fires a volley of five bubble projectiles from the entity, with a bubble pop sound at the given
 * coordinates before each shot, then starts the entity's second-ability cooldown. The first shot
 * fires at once. Each later one runs in a task queued through CreracesMod.queueServerWork five
 * ticks after the previous task, so shots happen at ticks 0, 5, 10, 15 and 20. Each projectile is
 * built by createArrowWeaponItemStack and then initArrowProjectile, placed below the shooter's eye
 * and launched along its current look direction.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.entity.BubbleProjectileEntity;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class AxolotlA2Procedure {
	/**
	 * Sounds always play at the x, y, z passed in, even for delayed shots. Each projectile instead
	 * uses the entity's position and look at the moment it fires, so a moving shooter's later
	 * bubbles leave from where it now stands.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The server broadcasts the sound with no excluded player, while a client level only plays
		// it locally; both use volume 1 and pitch 5.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						(SoundEvent) ForgeRegistries.SOUND_EVENTS
								.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
						SoundSource.PLAYERS, 1, 5);
			} else {
				_level.m_7785_(x, y, z,
						(SoundEvent) ForgeRegistries.SOUND_EVENTS
								.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
						SoundSource.PLAYERS, 1, 5, false);
			}
		}
		{
			Entity _shootFrom = entity;
			Level projectileLevel = _shootFrom.m_9236_();
			// Projectiles are spawned only when the shooter's level is server side, so a client
			// call produces the sound but no shot.
			if (!projectileLevel.m_5776_()) {
				// The bubble is constructed at the origin and moved below. It gets piercing 2,
				// while knockback 0 is skipped, and it takes the entity as shooter, damage 2,
				// silence and no pickup, with the fire and particles flags off.
				Projectile _entityToSpawn = initArrowProjectile(createArrowWeaponItemStack(new BubbleProjectileEntity(CreracesModEntities.BUBBLE_PROJECTILE.get(), 0, 0, 0, projectileLevel), 0, (byte) 2),
						entity, 2, true, false, false, AbstractArrow.Pickup.DISALLOWED);
				_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
				// Speed 3 with zero inaccuracy makes every shot fly exactly along the look vector
				// at that tick.
				_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
				projectileLevel.m_7967_(_entityToSpawn);
			}
		}
		// four more bubble shots follow, each 5 ticks after the previous one
		CreracesMod.queueServerWork(5, () -> {
			// Each queued task repeats the opening sound and shot, then queues the next one. The
			// lambdas capture world, x, y, z and entity from the original call.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS
									.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
							SoundSource.PLAYERS, 1, 5);
				} else {
					_level.m_7785_(x, y, z,
							(SoundEvent) ForgeRegistries.SOUND_EVENTS
									.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
							SoundSource.PLAYERS, 1, 5, false);
				}
			}
			{
				Entity _shootFrom = entity;
				Level projectileLevel = _shootFrom.m_9236_();
				if (!projectileLevel.m_5776_()) {
					Projectile _entityToSpawn = initArrowProjectile(createArrowWeaponItemStack(new BubbleProjectileEntity(CreracesModEntities.BUBBLE_PROJECTILE.get(), 0, 0, 0, projectileLevel), 0, (byte) 2),
							entity, 2, true, false, false, AbstractArrow.Pickup.DISALLOWED);
					_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
					_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			}
			CreracesMod.queueServerWork(5, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								(SoundEvent) ForgeRegistries.SOUND_EVENTS
										.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
								SoundSource.PLAYERS, 1, 5);
					} else {
						_level.m_7785_(x, y, z,
								(SoundEvent) ForgeRegistries.SOUND_EVENTS
										.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
								SoundSource.PLAYERS, 1, 5, false);
					}
				}
				{
					Entity _shootFrom = entity;
					Level projectileLevel = _shootFrom.m_9236_();
					if (!projectileLevel.m_5776_()) {
						Projectile _entityToSpawn = initArrowProjectile(createArrowWeaponItemStack(new BubbleProjectileEntity(CreracesModEntities.BUBBLE_PROJECTILE.get(), 0, 0, 0, projectileLevel), 0, (byte) 2),
								entity, 2, true, false, false, AbstractArrow.Pickup.DISALLOWED);
						_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
						_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
						projectileLevel.m_7967_(_entityToSpawn);
					}
				}
				CreracesMod.queueServerWork(5, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(SoundEvent) ForgeRegistries.SOUND_EVENTS
											.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
									SoundSource.PLAYERS, 1, 5);
						} else {
							_level.m_7785_(x, y, z,
									(SoundEvent) ForgeRegistries.SOUND_EVENTS
											.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
									SoundSource.PLAYERS, 1, 5, false);
						}
					}
					{
						Entity _shootFrom = entity;
						Level projectileLevel = _shootFrom.m_9236_();
						if (!projectileLevel.m_5776_()) {
							Projectile _entityToSpawn = initArrowProjectile(createArrowWeaponItemStack(new BubbleProjectileEntity(CreracesModEntities.BUBBLE_PROJECTILE.get(), 0, 0, 0, projectileLevel), 0, (byte) 2),
									entity, 2, true, false, false, AbstractArrow.Pickup.DISALLOWED);
							_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
							_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
					// The innermost task queues nothing more, which ends the volley at five shots,
					// twenty ticks after the call.
					CreracesMod.queueServerWork(5, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
										SoundSource.PLAYERS, 1, 5);
							} else {
								_level.m_7785_(x, y, z,
										(SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(ResourceLocation.parse("block.bubble_column.bubble_pop")),
										SoundSource.PLAYERS, 1, 5, false);
							}
						}
						{
							Entity _shootFrom = entity;
							Level projectileLevel = _shootFrom.m_9236_();
							if (!projectileLevel.m_5776_()) {
								Projectile _entityToSpawn = initArrowProjectile(createArrowWeaponItemStack(new BubbleProjectileEntity(CreracesModEntities.BUBBLE_PROJECTILE.get(), 0, 0, 0, projectileLevel), 0, (byte) 2),
										entity, 2, true, false, false, AbstractArrow.Pickup.DISALLOWED);
								_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
								_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 3, 0);
								projectileLevel.m_7967_(_entityToSpawn);
							}
						}
					});
				});
			});
		});
		// The cooldown starts at tick 0, while the volley is still firing, not after the last
		// shot. Its length is the entity's MAX_A2_CD attribute value, or 0 for a non-living entity
		// or one lacking that attribute.
		SetA2CooldownProcedure.execute(entity, ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())) ? _livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_() : 0));
	}

	/**
	 * Applies shooter, damage and flags to an existing arrow and returns the same instance, so
	 * calls can nest. The fire flag sets it burning for 100 ticks; silent and particles only
	 * switch features on, never off, and pickup is always assigned.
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
	 * Writes knockback and piercing onto the arrow, skipping either value that is zero or
	 * negative, and returns the same arrow; no item stack is involved.
	 */
	private static AbstractArrow createArrowWeaponItemStack(AbstractArrow entityToSpawn, int knockback, byte piercing) {
		if (knockback > 0)
			entityToSpawn.m_36735_(knockback);
		if (piercing > 0)
			entityToSpawn.m_36767_(piercing);
		return entityToSpawn;
	}
}

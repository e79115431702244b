/*
 * Runs a three-step firing cycle for an entity whose capability IsRace equals 8, selected by
 * RaceAbilityToggle with the steps 0 to 1, 1 to 2 and 2 back to 0. Each step applies a
 * MobEffectInstance and plays creraces:lazer_charge. It then sets an A1 cooldown and queues work
 * through CreracesMod.queueServerWork with a delay of 44. That work fires a
 * DeathRayProjectileEntity from the entity, plays creraces:unloading and advances the toggle.
 * Because the toggle only changes inside the queued work, any call made before that work runs
 * still reads the old toggle value. Steps 0 and 1 differ only in the next toggle value; step 2
 * uses a higher base damage and takes its cooldown from the MAX_A1_CD attribute instead of 50.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.entity.DeathRayProjectileEntity;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class GolemA1Procedure {
	/**
	 * A null entity ends the call before any capability is read.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, orElseGet supplies a fresh PlayerVariables, so IsRace and
		// RaceAbilityToggle come from its defaults.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 8) {
			// Toggle values other than 0, 1 and 2 match no branch, so nothing fires and no
			// cooldown is set.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 0) {
				// The effect is applied only to a LivingEntity whose level reports m_5776_ as
				// false; 46 is the duration and 9 the amplifier passed to MobEffectInstance.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 46, 9, false, false));
				if (world instanceof Level _level) {
					// Where m_5776_ is false the sound goes through m_5594_ with a null player;
					// otherwise it plays locally through m_7785_. Both calls receive the same
					// sound id and the 0.3F and 1 arguments.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:lazer_charge")), SoundSource.PLAYERS, 0.3F, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:lazer_charge")), SoundSource.PLAYERS, 0.3F, 1, false);
					}
				}
				// The lambda captures entity, world and the original x,y,z, so the unloading sound
				// plays where the ability started, while the projectile uses the entity's position
				// when the work runs.
				CreracesMod.queueServerWork(44, () -> {
					{
						Entity _shootFrom = entity;
						Level projectileLevel = _shootFrom.m_9236_();
						// The projectile is only built on a level whose m_5776_ is false;
						// otherwise only the sound and toggle update run.
						if (!projectileLevel.m_5776_()) {
							// The anonymous class only wraps construction so the arrow can be
							// configured and returned as a Projectile in one expression.
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage) {
									AbstractArrow entityToSpawn = new DeathRayProjectileEntity(CreracesModEntities.DEATH_RAY_PROJECTILE.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_20225_(true);
									// DISALLOWED on the pickup field stops the projectile being
									// collected as an item.
									entityToSpawn.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
									return entityToSpawn;
								}
							}.getArrow(projectileLevel, entity, (float) (1.25 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.1));
							// The spawn point is the entity's x and z, at m_20188_() minus 0.1.
							_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
							// The direction comes from the three components of the entity's
							// m_20154_ vector, read when the queued work runs rather than when the
							// ability was started.
							_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 4, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
					if (world instanceof Level _level2) {
						if (!_level2.m_5776_()) {
							_level2.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")), SoundSource.PLAYERS, 0.5F, 1);
						} else {
							_level2.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")), SoundSource.PLAYERS, 0.5F, 1, false);
						}
					}
					{
						// Holding the new value in a local keeps it effectively final so the
						// capability lambda can use it; if the capability is absent, ifPresent
						// skips both the update and the sync.
						double _setval = 1;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.RaceAbilityToggle = _setval;
							// Syncing right after the assignment sends the advanced toggle out
							// with the rest of the player variables.
							capability.syncPlayerVariables(entity);
						});
					}
				});
				// The cooldown is set at once, before the queued shot fires, with a fixed 50 for
				// this step.
				SetA1CooldownProcedure.execute(entity, 50);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 1) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 46, 9, false, false));
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:lazer_charge")), SoundSource.PLAYERS, 0.3F, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:lazer_charge")), SoundSource.PLAYERS, 0.3F, 1, false);
					}
				}
				CreracesMod.queueServerWork(44, () -> {
					{
						Entity _shootFrom = entity;
						Level projectileLevel = _shootFrom.m_9236_();
						if (!projectileLevel.m_5776_()) {
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage) {
									AbstractArrow entityToSpawn = new DeathRayProjectileEntity(CreracesModEntities.DEATH_RAY_PROJECTILE.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_20225_(true);
									entityToSpawn.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
									return entityToSpawn;
								}
							}.getArrow(projectileLevel, entity, (float) (1.25 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.1));
							_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
							_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 4, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
					if (world instanceof Level _level2) {
						if (!_level2.m_5776_()) {
							_level2.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")), SoundSource.PLAYERS, 0.5F, 1);
						} else {
							_level2.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")), SoundSource.PLAYERS, 0.5F, 1, false);
						}
					}
					{
						// The toggle advances to 2, so the next use takes the stronger step.
						double _setval = 2;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.RaceAbilityToggle = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
				SetA1CooldownProcedure.execute(entity, 50);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 2) {
				// The third step keeps the same effect, sounds and delay as the earlier steps.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 46, 9, false, false));
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:lazer_charge")), SoundSource.PLAYERS, 0.3F, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:lazer_charge")), SoundSource.PLAYERS, 0.3F, 1, false);
					}
				}
				CreracesMod.queueServerWork(44, () -> {
					{
						Entity _shootFrom = entity;
						Level projectileLevel = _shootFrom.m_9236_();
						if (!projectileLevel.m_5776_()) {
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage) {
									AbstractArrow entityToSpawn = new DeathRayProjectileEntity(CreracesModEntities.DEATH_RAY_PROJECTILE.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_20225_(true);
									entityToSpawn.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
									return entityToSpawn;
								}
							}.getArrow(projectileLevel, entity, (float) (2.5 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.1));
							_entityToSpawn.m_6034_(_shootFrom.m_20185_(), _shootFrom.m_20188_() - 0.1, _shootFrom.m_20189_());
							_entityToSpawn.m_6686_(_shootFrom.m_20154_().f_82479_, _shootFrom.m_20154_().f_82480_, _shootFrom.m_20154_().f_82481_, 4, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
					if (world instanceof Level _level2) {
						if (!_level2.m_5776_()) {
							_level2.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")), SoundSource.PLAYERS, 0.5F, 1);
						} else {
							_level2.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")), SoundSource.PLAYERS, 0.5F, 1, false);
						}
					}
					{
						// Writing 0 wraps the cycle back to its first step.
						double _setval = 0;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.RaceAbilityToggle = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
				// The cooldown is the MAX_A1_CD value from m_22135_ when the entity is a
				// LivingEntity whose attribute map reports the attribute through m_22171_;
				// otherwise 0 is passed.
				SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
			}
		}
	}
}

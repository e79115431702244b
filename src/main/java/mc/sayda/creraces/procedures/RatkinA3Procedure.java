/*
 * Detonates rat venom on nearby enemies. Each enemy in range that carries the venom effect gets
 * particles and a sound. It also gets a "source" record of the caster and damage of the
 * creraces:ratvenom type, sized by its venom amplifier and the caster's AP. The venom is then
 * removed and the A3 cooldown set. Enemies without venom only produce a chat notice for a Player
 * caster, and RatVenomStackProcedure skips hits of this damage type instead of adding new venom.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.init.CreracesModParticleTypes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RatkinA3Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			final Vec3 _center = new Vec3(x, y, z);
			// The box is grown by 8 around the given point and sorted nearest first; every enemy
			// in range is processed, so the order only sets the sequence of hits.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (mc.sayda.creraces.procedures.RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
					if (entityiterator instanceof LivingEntity _entity16
							&& _entity16.m_21023_(CreracesModMobEffects.RATVENOM.get())) {
						// Particles spawn only when the world is a ServerLevel: 25 of them at the
						// entity's mid-height plus 0.2.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(CreracesModParticleTypes.RAT_VENOM_VFX.get(), entityiterator.m_20185_(),
									entityiterator.m_20186_() + (double) (entityiterator.m_20206_() / 2f) + (double) 0.2,
									entityiterator.m_20189_(), 25, 0.1, 0.1, 0.1, 0.1);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null,
										BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:ratkin_a3")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:ratkin_a3")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
						{
							// The caster is recorded under "source" before the hit, the same key
							// RatVenomStackProcedure writes when it applies venom.
							CompoundTag nbt = entityiterator.getPersistentData();
							nbt.m_128359_("source", entity.m_20149_());
						}
						// damage scales with the venom level and the caster's AP, then the venom is consumed
						entityiterator
								.m_6469_(
										new DamageSource(
												world.m_9598_().m_175515_(Registries.f_268580_)
														.m_246971_(ResourceKey.m_135785_(Registries.f_268580_,
																ResourceLocation.parse("creraces:ratvenom"))),
												entity),
										(float) ((((entityiterator instanceof LivingEntity _livEnt13
												&& _livEnt13.m_21023_(CreracesModMobEffects.RATVENOM.get()))
														? _livEnt13.m_21124_(CreracesModMobEffects.RATVENOM.get())
																.m_19564_()
														: 0)
												+ 1)
												* (1 + 0.01 * (entity.getCapability(
														CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElseGet(CreracesModVariables.PlayerVariables::new)).AP)));
						// Removal must follow the hit because the damage reads the amplifier:
						// amplifier 3 with AP 50 gives (3+1) × 1.5 = 6, while removing first would
						// count amplifier 0 and deal 1.5.
						if (entityiterator instanceof LivingEntity _entity21)
							_entity21.m_21195_(CreracesModMobEffects.RATVENOM.get());
						// The A3 cooldown is set again for each venomed enemy hit, each time with
						// the MAX_A3_CD attribute value or 0 if the caster lacks it.
						SetA3CooldownProcedure.execute(entity,
								(entity instanceof LivingEntity _livingEntity33
										&& _livingEntity33.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())
												? _livingEntity33.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22135_()
												: 0));
					} else {
						// The notice is sent once for each enemy in range without venom, even if
						// others were detonated; with no enemies in range, no notice is sent and
						// no cooldown is set.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Can't find any entities with the Rat Venom effect!"), true);
					}
				}
			}
		}
	}
}

/*
 * Casts the first Undead ability from the entity. It plays a sound, then puts Life Drain and a
 * second effect on every enemy within eight blocks of (x, y, z), gives the caster an effect of its
 * own, takes a quarter of the caster's health and starts the cooldown. All three effects last 160
 * ticks plus 0.6 per point of the caster's AP, so AP 50 gives 160 + 30 = 190 ticks.
 * UndeadA2Procedure later looks for the Life Drain marks laid here and uses them up.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class UndeadA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Only a Level can play sounds. The server branch broadcasts with no excluded player,
		// while a client-side level plays the sound locally.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
						ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.NEUTRAL, 1, 0.6f);
			} else {
				_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.NEUTRAL, 1, 0.6f, false);
			}
		}
		{
			Vec3 _center = new Vec3(x, y, z);
			// The box is centred on the given coordinates, not on the caster, and reaches 8 blocks
			// each way. It can include the caster itself, so RaceTeamEnemyReturnProcedure decides
			// who is hit. Sorting by squared distance only sets the order of processing.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream().sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
					// Duration is cast to int, which truncates: AP 7 gives 160 + 4.2, so 164
					// ticks. Amplifier is 0, and both flags are true.
					if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.LIFE_DRAIN.get(),
								(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0, true, true));
					// The second effect on each enemy gets the same AP-based duration as Life
					// Drain.
					if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
								(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0, true, true));
				}
			}
		}
		// The caster's own effect uses the same duration formula as the enemies' effects.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_,
					(int) (160 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0, true, true));
		// The caster pays a quarter of its current health
		entity.m_6469_(new DamageSource(
						world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_),
						entity, null),
				(float) (((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21223_() : -1) * 0.25)));
		// Runs last, after the health cost. A non-living caster would give -1 * 0.25 = -0.25 as
		// that cost. Cooldown length is the caster's MAX_A1_CD attribute value, or 0.0 when the
		// caster is not living or lacks that attribute.
		SetA1CooldownProcedure
				.execute(entity,
						(entity instanceof LivingEntity _datEntL && _datEntL.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()) ? _datEntL.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_() : 0.0));
	}
}

/*
 * Strikes every enemy near x, y, z: each one that RaceTeamEnemyReturnProcedure accepts is given an
 * effect at once and, 20 ticks later, a downward vector and damage credited to the caster. The
 * third ability cooldown is set straight away, before the delayed hits land.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AuraiA3Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			Vec3 _center = new Vec3(x, y, z);
			// The box is grown by 8 each way from the point, so it is a 16-wide cube; entities are
			// sorted nearest first.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if ((RaceTeamEnemyReturnProcedure.execute(entity, entityiterator))) {
					if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 14, false, false));
					// Each enemy gets its own queued task, which captures that enemy and the
					// caster and runs 20 ticks after the cast.
					CreracesMod.queueServerWork(20, () -> {
						entityiterator.m_20256_(new Vec3(0, -4, 0));
						// Damage is 2 + AP * 0.01, so AP 300 gives 5; AP is read when the task
						// runs, not at cast time.
						entityiterator.m_6469_(new DamageSource(
								world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268671_), entity),
								(float) (2 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.01));
					});
				}
			}
		}
		// The cooldown comes from MAX_A3_CD, or 0 if it is missing, and is applied before any
		// queued task runs.
		SetA3CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livingEntity4
				&& _livingEntity4.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A3_CD.get()))
						? _livingEntity4.m_21051_((Attribute) CreracesModAttributes.MAX_A3_CD.get()).m_22135_()
						: 0);
	}
}

/*
 * While an entity's IsRace is exactly 5.1, spawns one DAY_FAIRY particle at x, y, z on a server
 * level each call and, under the condition below, adds a 10-tick f_19613_ effect when it is not
 * already present.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModParticleTypes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class IfDayFairyProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.1) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (CreracesModParticleTypes.DAY_FAIRY_PARTICLES.get()), x, y, z, 1, 0.05, 0.11, 0.05, 0.01);
			// The effect applies only when all three of these are false: m_46461_ on the level,
			// the player's f_35937_ ability flag, and a light value above 7 at the entity's x and
			// z with the passed y. For example, light 5 with the other two false applies it, while
			// light 8 skips it.
			if (!((world instanceof Level _lvl ? _lvl.m_46461_() : false) || entity instanceof Player _plr && _plr.m_150110_().f_35937_ || world.m_46803_(BlockPos.m_274561_(entity.m_20185_(), y, entity.m_20189_())) > 7)) {
				if (!(entity instanceof LivingEntity _entGetArmor && _entGetArmor.m_21023_(MobEffects.f_19613_)) && (!world.m_5776_() && entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()))
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 10, 0, (false), (false)));
			}
		}
	}
}

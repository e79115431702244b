/*
 * Runs once per call for an entity whose capability IsRace is 5.2. On a server level it emits
 * NIGHT_FAIRY_PARTICLES, and when a chain of position, time, effect and side checks all pass it
 * gives the entity a short f_19613_ effect. The capability is read through orElseGet, so an entity
 * without it is read as a fresh PlayerVariables with the default IsRace.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.init.CreracesModParticleTypes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class IfNightFairyProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 5.2) {
            if (world instanceof ServerLevel _level)
                _level.m_8767_((SimpleParticleType) (CreracesModParticleTypes.NIGHT_FAIRY_PARTICLES.get()), x, y, z,
                        1, 0.05, 0.11, 0.05, 0.01);
            // Every clause must hold: m_46861_ at a position built from the entity's own m_20185_
            // and m_20189_ with the passed y, no SUN_PROTECTION, not a player with
            // m_150110_().f_35937_ set, m_46461_ true, f_19613_ not already present, and no
            // m_5776_ on either level.
            if (world.m_46861_(BlockPos.m_274561_(entity.m_20185_(), y, entity.m_20189_())) && !((entity instanceof LivingEntity _livEnt
                    && _livEnt.m_21023_((MobEffect) CreracesModMobEffects.SUN_PROTECTION.get())))
                    && !((entity instanceof Player _plr ? _plr.m_150110_().f_35937_ : false)) && world instanceof Level _level && _level.m_46461_()
                    && !((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19613_))) && (!world.m_5776_())
                    && (entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                // Lasts 10 ticks at amplifier 0 with ambient and visible false. Because presence
                // is checked above, a running instance is never replaced.
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 10, 0, false, false));
            }
        }
    }
}

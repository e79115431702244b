/*
 * Spends coins on a timed buff for IsRace 20. As in GoblinA1Procedure, riding a
 * GoblinAirshipEntity turns the call into a vertical lift of 0.4 for the vehicle, and nothing is
 * spent. Otherwise, if Coins is at least the configured GOBLINA3 cost, it plays a coin sound,
 * reports the rounded cost, applies two effects and subtracts the cost. If Coins is too low, the
 * player is only told so.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.GoblinCommonConfiguration;
import mc.sayda.creraces.entity.GoblinAirshipEntity;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class GoblinA3Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new CreracesModVariables.PlayerVariables())).IsRace == 20) {
            // The airship check comes first, so a rider with enough coins still gets the lift and
            // keeps their coins.
            if ((entity.m_20202_()) instanceof GoblinAirshipEntity && entity.m_20159_()) {
                (entity.m_20202_()).m_20256_(new Vec3((entity.m_20202_()).m_20184_().m_7096_(), 0.4, (entity.m_20202_()).m_20184_().m_7094_()));
            } else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new CreracesModVariables.PlayerVariables())).Coins >= (GoblinCommonConfiguration.GOBLINA3.get())) {
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:coin_pickup")), SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:coin_pickup")),
                                SoundSource.NEUTRAL, 1, 1, false);
                    }
                }
                if (entity instanceof Player _player) {
                    if (!_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("Spent " + Math.round(GoblinCommonConfiguration.GOBLINA3.get()) + " Coins"), true);
                }
                if (entity instanceof LivingEntity _entity) {
                    // A 60-tick effect at amplifier 0.
                    if (!_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0));
                }
                if (entity instanceof LivingEntity _entity) {
                    // A 300-tick effect at amplifier 0. The two booleans turn ambient off and
                    // particles on.
                    if (!_entity.m_9236_().m_5776_())
                        _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 0, (false), (true)));
                }
                {
                    // The new balance comes from the read taken here. For example, 12 coins and a
                    // cost of 5 leave 7. Without the capability the read uses the default object
                    // and the write is skipped.
                    double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElse(new CreracesModVariables.PlayerVariables())).Coins - (GoblinCommonConfiguration.GOBLINA3.get());
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.Coins = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                if (entity instanceof Player _player) {
                    if (!_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("You don't have enough Coins!"), true);
                }
            }
        }
    }
}

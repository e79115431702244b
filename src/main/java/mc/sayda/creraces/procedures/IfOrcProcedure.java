/*
 * Applies race 16 effects and bonuses on each call. When the COLDSWEAT config flag is on, it
 * issues two effect commands for the entity. It then derives two attribute values from the
 * capability's Rage counter, recomputing both from the current Rage each call rather than from the
 * attributes' previous values.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class IfOrcProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z,
            Entity entity) {
        if (entity == null)
            return;
        if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 16) {
            if ((CreracesCommonConfiguration.COLDSWEAT.get())) {
                // Each command runs on the server with permission level 4 at (x, y, z), targeting
                // the entity's m_20149_ string. The effect lasts 1000000 seconds at amplifier 0,
                // with the trailing true hiding particles.
                if (world instanceof ServerLevel _level)
                    _level.m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
                                    _level.m_7654_(), null).m_81324_(),
                            "effect give " + entity.m_20149_() + " cold_sweat:ice_resistance 1000000 0 true");
                if (world instanceof ServerLevel _level)
                    _level.m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
                                    _level.m_7654_(), null).m_81324_(),
                            "effect give " + entity.m_20149_() + " cold_sweat:insulated 1000000 0 true");
            }
            // Skipped when the entity lacks f_22281_. The value is 1 + Rage * 0.05, so Rage 0
            // gives 1 and Rage 10 gives 1.5.
            if (entity instanceof LivingEntity _livEnt071 && _livEnt071.m_21204_().m_22171_(Attributes.f_22281_)) {
                _livEnt071.m_21051_(Attributes.f_22281_).m_22100_((1 + ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElseGet(CreracesModVariables.PlayerVariables::new)).Rage) * 0.05));
            }
            // This value falls as Rage rises, by 1 - Rage * 0.002: Rage 10 gives 0.98 and Rage 500
            // gives 0.
            if (entity instanceof LivingEntity _livEnt072 && _livEnt072.m_21204_().m_22171_(CreracesModAttributes.DEFENSE.get())) {
                _livEnt072.m_21051_(CreracesModAttributes.DEFENSE.get()).m_22100_(
                        (1 + ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElseGet(CreracesModVariables.PlayerVariables::new)).Rage) * 0.002 * -1));
            }
        }
    }
}

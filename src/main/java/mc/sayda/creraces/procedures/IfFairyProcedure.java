/*
 * Routes entities whose race value floors to 5 to one subtype procedure, picked by the exact race
 * value. When the vampirism option is on, it first clears two infection effects by server command.
 * The six values 5.1 to 5.6 each map to one procedure, and any other value in [5, 6) gets the
 * clearing step but reaches no subtype.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class IfFairyProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Worked example: 5.4 floors to 5 and enters, while 6.0 does not.
		if ((Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace)) == 5) {
			if ((CreracesCommonConfiguration.VAMPIRISM.get())) {
				// Each clear runs only on a ServerLevel, with permission level 4 and suppressed
				// output, and targets the entity by its string id.
				if (world instanceof ServerLevel _level) {
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							("effect clear " + entity.m_20149_()) + " werewolves:lupus_sanguinem");
				}
				if (world instanceof ServerLevel _level) {
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							("effect clear " + entity.m_20149_()) + " vampirism:sanguinare");
				}
			}
			// Dispatch to the fairy subtype
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.1) {
				// The subtype procedures receive the same world, position and entity without
				// change.
				IfDayFairyProcedure.execute(world, x, y, z, entity);
			} else {
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.2) {
					IfNightFairyProcedure.execute(world, x, y, z, entity);
				} else {
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.3) {
						IfSpringFairyProcedure.execute(world, x, y, z, entity);
					} else {
						if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.4) {
							IfSummerFairyProcedure.execute(world, x, y, z, entity);
						} else {
							if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.5) {
								IfAutumnFairyProcedure.execute(world, x, y, z, entity);
							} else {
								if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.6) {
									IfWinterFairyProcedure.execute(world, x, y, z, entity);
								}
							}
						}
					}
				}
			}
		}
	}
}

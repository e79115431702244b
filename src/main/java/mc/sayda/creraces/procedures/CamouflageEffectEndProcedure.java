/*
 * Cleans up after camouflage ends. Races 9.2 and 9.3 get their ability cooldown set to the full
 * attribute value and the toggle cleared. The entity's scale is reset by a server command, and a
 * race update is flagged.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CamouflageEffectEndProcedure {
public static void execute(Entity entity) {
		if (entity == null)
			return;

		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.2)
				|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.3))) {
			// Unlike the cancel path, no 100 is added here, so a natural end gives only the base
			// cooldown, or 0 without the attribute.
			SetA1CooldownProcedure.execute(entity, ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
					? ((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
					: 0));
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The command runs only on the server. It runs as the entity, at its position and
		// rotation, with permission level 4, so @s targets this entity.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel _servLvl ? _servLvl : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "scale reset @s");
		}
		{
			// This part runs for every race, not just 9.2 and 9.3.
			boolean _setval = true;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}

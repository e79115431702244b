/*
 * Responds to every LivingHurtEvent by building up combat resources. The attacker gains 5 Rage
 * when its ResourceBar is 2, and the entity that was hit gains 5 Grit when its ResourceBar is 4.
 * Each gain also sets that entity's PassiveCooldown to its MAX_PASSIVE_CD attribute value, or to 0
 * when m_22171_ reports no such attribute. Each gain happens only while the current value is at or
 * below the matching maximum attribute. A non-living entity or a missing attribute makes that
 * maximum 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AddRageProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// The attacker comes from m_7639_ on the damage source; if that is null, execute returns
		// at once.
		execute(event.getEntity(), event.getSource().m_7639_());
	}

	public static void execute(Entity entity, Entity sourceentity) {
		// A null attacker also skips the Grit gain for the hit entity, since both checks sit
		// behind this return.
		if (entity == null || sourceentity == null)
			return;
		// IsRace is floored first, so a value such as 3.4 takes this branch just as 3 does.
		if (Math.floor(((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace)) == 3) {
			// The cap is the MAX_RACE_RAGE value only when m_22171_ returns true for it; otherwise
			// it is 0 and only Rage at or below 0 can grow. Example: Rage 40 with a cap of 100
			// passes and becomes 45.
			if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar == 2
					&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage <= ((sourceentity instanceof LivingEntity _livEnt21
							? _livEnt21.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_RAGE.get())
							: false)
							? (sourceentity instanceof LivingEntity _livEnt25 ? _livEnt25.m_21051_(CreracesModAttributes.MAX_RACE_RAGE.get()).m_22135_() : 0)
							: 0)) {
				{
					// The sum is taken into a final local before the lambda, which Java requires
					// for capture; each write is followed by syncPlayerVariables.
					final double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage + 5;
					sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Rage = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				{
					// PassiveCooldown is overwritten with the full MAX_PASSIVE_CD value, not added
					// to, so every qualifying hit restarts it from that value.
					final double _setval = ((sourceentity instanceof LivingEntity _livEnt49 && _livEnt49.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
							? (sourceentity instanceof LivingEntity _livEnt33 ? _livEnt33.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_() : 0)
							: 0);
					sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveCooldown = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
			}
		} else {
			// Attackers of any other race go through the same ResourceBar 2 test and Rage cap.
			if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar == 2
					&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage <= ((sourceentity instanceof LivingEntity _livEnt53
							? _livEnt53.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_RAGE.get())
							: false)
							? (sourceentity instanceof LivingEntity _livEnt57 ? _livEnt57.m_21051_(CreracesModAttributes.MAX_RACE_RAGE.get()).m_22135_() : 0)
							: 0)) {
				{
					final double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage + 5;
					sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Rage = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
				{
					final double _setval = ((sourceentity instanceof LivingEntity _livEnt81 && _livEnt81.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
							? (sourceentity instanceof LivingEntity _livEnt65 ? _livEnt65.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_() : 0)
							: 0);
					sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveCooldown = _setval;
						capability.syncPlayerVariables(sourceentity);
					});
				}
			}
		}
		// Grit is checked on the entity that was hit, whatever its race, after the attacker's
		// update. With MAX_RACE_GRIT at 20, Grit 15 passes and rises to 20.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar == 4
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Grit <= ((entity instanceof LivingEntity _livEnt85
						? _livEnt85.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_GRIT.get())
						: false)
						? (entity instanceof LivingEntity _livEnt89 ? _livEnt89.m_21051_(CreracesModAttributes.MAX_RACE_GRIT.get()).m_22135_() : 0)
						: 0)) {
			{
				final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Grit + 5;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Grit = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The hit entity's PassiveCooldown is reset from its own MAX_PASSIVE_CD attribute.
				final double _setval = ((entity instanceof LivingEntity _livEnt113 && _livEnt113.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
						? (entity instanceof LivingEntity _livEnt97 ? _livEnt97.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_() : 0)
						: 0);
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveCooldown = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}

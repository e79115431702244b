/*
 * Flips the stored leg style between "legs_alt" and "legs", removing the old style's addons before
 * storing the new one. Each branch unequips the old style's legs and thighs addons through server
 * commands. It then writes and syncs raceStyle3. Last, it calls HarpyEquipLegsProcedure and
 * HarpyEquipAddonsProcedure, which read the new value. The order matters: the equip calls must
 * follow the write, or they would pick up the old style again.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class HarpyLegsStateToggleProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Any value other than "legs_alt" counts as standard, so an empty or unknown raceStyle3
		// switches to "legs_alt".
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle3.equals("legs_alt")) {
			{
				Entity _ent = entity;
				// The unequip commands run while raceStyle3 still holds the old value; as in the
				// equip procedure, a failed guard skips the command silently.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons unequip harpy_legs_alt @s");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons unequip harpy_thighs_alt @s");
				}
			}
			{
				// The write happens only when the capability is present; without it, nothing
				// changes and the equip calls below read a fresh default instead.
				String _setval = "legs";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.raceStyle3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons unequip harpy_legs @s");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons unequip harpy_thighs @s");
				}
			}
			{
				String _setval = "legs_alt";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.raceStyle3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Re-equips legs from the just-written raceStyle3: after switching to "legs_alt" it issues
		// equip and tint for "harpy_legs_alt", using raceStyle2 as the colour.
		HarpyEquipLegsProcedure.execute(entity);
		// Runs after the leg equip, once the new style has been stored and synced.
		HarpyEquipAddonsProcedure.execute(entity);
	}
}

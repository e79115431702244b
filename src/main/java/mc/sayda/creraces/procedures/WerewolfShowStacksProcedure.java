package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * The Lycanthrope's A2 slot: shows the predator stacks (PassiveStacks, which
 * BeastmenStackManagerProcedure grows up to LYCANSTACKLIMIT) on the action bar. No cooldown.
 */
public class WerewolfShowStacksProcedure {
	/**
	 * Reports only: it changes no stacks and starts nothing.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Sent from the server only, and non-players get nothing; rounding drops decimals, so 2.0
		// of 10.0 shows as 2/10.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Predator Stacks: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) + "/"
					+ Math.round(LycanthropeCommonConfiguration.LYCANSTACKLIMIT.get())), true);
	}
}

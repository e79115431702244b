package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

/**
 * Light (day) Fairy A1. The code tells only its slot and cooldown (FairyCommonConfiguration.LIGHTFAIRYA1), so it
 * does what the fairies' A1 spends and no more: like the Spring Fairy's A1 it needs more than 2
 * food points and takes 2, then starts the A1 cooldown.
 */
public class LightFairyA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Only the exact race value 5.1 matches, as for the other fairy subraces.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.1) {
			if ((entity instanceof Player _plrCldHungry ? _plrCldHungry.m_36324_().m_38702_() : 0) > 2) {
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((_player.m_36324_().m_38702_() - 2));
				// An entity without the MAX_A1_CD attribute (set from the race's configuration) gets 0.
				SetA1CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You're too hungry activate A1!"), true);
			}
		}
	}
}

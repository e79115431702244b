package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Light (day) Fairy A1, as its info page tells: the fairy places a light orb 7 blocks away, where it
 * looks, at the cost of 1 food point (it needs more than that), then starts the A1 cooldown.
 */
public class LightFairyA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Only the exact race value 5.1 matches, as for the other fairy subraces.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.1) {
			// Food must be above 1, so 1 or less refuses. Non-players read 0 and always reach the
			// refusal, which messages players only.
			if ((entity instanceof Player _plrCldHungry ? _plrCldHungry.m_36324_().m_38702_() : 0) > 1) {
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((_player.m_36324_().m_38702_() - 1));
				// The orb goes into the air 7 blocks from the eyes along the look.
				BlockPos _bp = BlockPos.m_274561_(entity.m_20185_() + entity.m_20154_().f_82479_ * 7, entity.m_20188_() + entity.m_20154_().f_82480_ * 7,
						entity.m_20189_() + entity.m_20154_().f_82481_ * 7);
				// Only air is replaced; if a block is there, no orb is placed, yet the food point
				// and the cooldown are still spent. E.g. eyes at z 10 looking along +z put the orb
				// at z 17.
				if (world.m_8055_(_bp).m_60734_() == Blocks.f_50016_)
					world.m_7731_(_bp, CreracesModBlocks.LIGHT_ORB.get().m_49966_(), 3);
				// An entity without the MAX_A1_CD attribute (set from the race's configuration) gets 0.
				SetA1CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
			} else {
				// Sent from the server only, so the action-bar message shows once.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You're too hungry activate A1!"), true);
			}
		}
	}
}

/*
 * Lets the recorded Rat King, who must be race 13, place the den center one block above (x, y, z)
 * and store that position in the map variables. RatHoleTeleportationProcedure uses that position
 * as the den destination. Only one den is allowed: any non-zero stored coordinate blocks a new
 * one. With m_6144_ false the entity only gets a prompt; with it true the block is placed and
 * ratdenX, ratdenY and ratdenZ are each set and synced. Anyone who is not the king, or any race-13
 * entity when no king exists, is handed to RatKingCheckProcedure, which can itself grant the
 * title.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public class RatSceptreSetCenterProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace == 13) {
			if (!(CreracesModVariables.MapVariables.get(world).RatKing.equals("")
					|| CreracesModVariables.MapVariables.get(world).RatKing.equals("None"))) {
				if ((entity.m_20149_()).equals((CreracesModVariables.MapVariables.get(world).RatKing))) {
					// Stored coordinates of (0,0,0) mean no den exists; the den teleport uses the
					// same test.
					if (CreracesModVariables.MapVariables.get(world).ratdenX == 0 && CreracesModVariables.MapVariables.get(world).ratdenY == 0
							&& CreracesModVariables.MapVariables.get(world).ratdenZ == 0) {
						if (!entity.m_6144_()) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("Do you want to set this location as the Rat den? (Sneak + right-click to set)"), true);
						} else {
							// This message passes false as the second argument, unlike the
							// prompts, which pass true.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("Rat den center block \u00A7aPlaced\u00A7f!"), false);
			// The block goes at y + 1, and ratdenY below stores y + 1 too, so the stored
			// coordinates name the placed block. For example, a use at (5, 64, -3) places it at
			// (5, 65, -3) and stores 5, 65, -3.
			world.m_7731_(BlockPos.m_274561_(x, y + 1, z), ((Block) CreracesModBlocks.RAT_DEN_CENTER.get()).m_49966_(), 3);
							{
								// Each coordinate is saved in its own block with its own syncData
								// call, so the three are synced one after another.
								double _setval = x;
								mc.sayda.creraces.network.CreracesModVariables.MapVariables mapdata = mc.sayda.creraces.network.CreracesModVariables.MapVariables.get(world);
								mapdata.ratdenX = _setval;
								mapdata.syncData(world);
							}
							{
								double _setval = y + 1;
								mc.sayda.creraces.network.CreracesModVariables.MapVariables mapdata = mc.sayda.creraces.network.CreracesModVariables.MapVariables.get(world);
								mapdata.ratdenY = _setval;
								mapdata.syncData(world);
							}
							{
								double _setval = z;
								mc.sayda.creraces.network.CreracesModVariables.MapVariables mapdata = mc.sayda.creraces.network.CreracesModVariables.MapVariables.get(world);
								mapdata.ratdenZ = _setval;
								mapdata.syncData(world);
							}
						}
			} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("A Rat den already exists, remove that one first!"), true);
		}
				} else if (!(entity.m_20149_()).equals((CreracesModVariables.MapVariables.get(world).RatKing))) {
					// The condition is the negation of the king test above, so this always runs
					// when reached, and RatKingCheckProcedure then sends its not-king message.
					RatKingCheckProcedure.execute(world, entity);
		}
			} else {
				// With no king recorded, RatKingCheckProcedure lets this entity claim the title
				// when m_6144_ is true.
				RatKingCheckProcedure.execute(world, entity);
			}
		} else {
			// Non-race-13 entities get RatKingCheckProcedure's refusal message.
			RatKingCheckProcedure.execute(world, entity);
		}
	}

}

/*
 * Clears a 3x3x3 cube centred on (x, y, z). Each of the 27 positions whose block has the same type
 * as block gets the world call, and afterwards the centre gets it whatever it holds.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class RemoveDoorProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState block) {
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		BlockState Block_1 = Blocks.f_50016_.m_49966_();
		Block_1 = block;
		sx = -1;
		found = false;
		// sx, sy and sz each step through -1, 0 and 1, and each is reset before its loop. Only the
		// block type is compared, not its state properties.
		for (int index0 = 0; index0 < 3; index0++) {
			sy = -1;
			for (int index1 = 0; index1 < 3; index1++) {
				sz = -1;
				for (int index2 = 0; index2 < 3; index2++) {
					if (world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz)).m_60734_() == Block_1.m_60734_()) {
						world.m_46961_(BlockPos.m_274561_(x + sx, y + sy, z + sz), false);
					}
					sz = sz + 1;
				}
				sy = sy + 1;
			}
			sx = sx + 1;
		}
		world.m_46961_(BlockPos.m_274561_(x, y, z), false);
	}
}

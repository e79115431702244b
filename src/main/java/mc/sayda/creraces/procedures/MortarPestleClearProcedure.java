/*
 * Takes one item from each of the four input slots, then resets the block's "stage" value to 0 and
 * re-sends the block to clients.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Uses up one of each input in slots 0-3 of the mortar and starts its grinding stage again.
 */
public class MortarPestleClearProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
		if (_ent != null) {
			// Each slot's stack is copied, shrunk by one and written back, because only a
			// modifiable handler lets a slot be set. Other handlers are left untouched.
			for (int i = 0; i < 4; i++) {
				final int _slotid = i;
				_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable _modHandler) {
						ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
						_stk.m_41774_(1);
						_modHandler.setStackInSlot(_slotid, _stk);
					}
				});
			}
		}
		// The stage reset and block update happen on the server side only, and only when a block
		// entity exists.
		if (!world.m_5776_()) {
			BlockPos _bp = BlockPos.m_274561_(x, y, z);
			BlockEntity _blockEntity = world.m_7702_(_bp);
			BlockState _bs = world.m_8055_(_bp);
			if (_blockEntity != null)
				_blockEntity.getPersistentData().m_128347_("stage", 0);
			// The same state is passed as old and new with flags 3, so the block is re-sent
			// without changing it.
			if (world instanceof Level _level)
				_level.m_7260_(_bp, _bs, _bs, 3);
		}
	}
}

/*
 * Removes a player's dryad tree root when used by the player whose UUID string matches the root's
 * "source" tag; other users are ignored without a message. A plain use only warns, while a sneak
 * use clears the stored dx, dy and dz if they point at this root's core two blocks above. It then
 * refunds a DRYAD_SAPLING when that core block is still present, replaces the root with another
 * block that keeps whichever same-named properties fit, and confirms the removal.
 */
package mc.sayda.creraces.procedures;

import java.util.Map;

import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.items.ItemHandlerHelper;

public class DryadRootRemoveProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The helper returns "" when the root has no block entity, which never equals a UUID
		// string, so nothing happens then.
		if (getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "source").equals((entity.m_20149_()))) {
			if (!entity.m_6144_()) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Are you sure you want to remove your tree location? Shift right-click it to remove it."), true);
			} else {
				// The stored location is the core, two blocks above the root: a root at y 64
				// matches only dy 66, and all three values must be exactly equal doubles.
				if (x == (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dx
						&& y + 2 == (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy && z == (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz) {
					{
						// Each field is zeroed and synced on its own; a player with another saved
						// tree keeps it, since this block runs only on a match.
						final double _setval = 0;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dx = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						final double _setval = 0;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dy = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						final double _setval = 0;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dz = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				// The sapling refund depends only on the core block being there, not on whether
				// the stored location matched.
				if ((world.m_8055_(BlockPos.m_274561_(x, y + 2, z))).m_60734_() == CreracesModBlocks.DRYAD_LOG_CORE.get()) {
					if (entity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(CreracesModBlocks.DRYAD_SAPLING.get()).m_41777_();
						_setstack.m_41764_((int) (1));
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
				{
					BlockPos _pos = BlockPos.m_274561_(x, y, z);
					BlockState _newBlock = Blocks.f_50546_.m_49966_();
					BlockState _currentBlock = world.m_8055_(_pos);
					// Each property of the old state is copied by name onto the new block's
					// default state when that block has a property of the same name.
					for (Map.Entry<Property<?>, Comparable<?>> entry : _currentBlock.m_61148_().entrySet()) {
						Property _property = _newBlock.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
						if (_property != null && _newBlock.m_61143_(_property) != null) {
							// A value the new property will not accept throws and is ignored,
							// leaving that property at its default.
							try {
								_newBlock = _newBlock.m_61124_(_property, (Comparable) entry.getValue());
							} catch (Exception ignored) {
							}
						}
					}
					// Flag 3 both notifies neighbours and sends the change to clients.
					world.m_7731_(_pos, _newBlock, 3);
				}
				// The section-sign codes colour "removed" red and the "!" white in the chat
				// message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Dryad Tree location \u00a7cremoved" + "\u00a7f!"), false);
			}
		}
	}

	/**
	 * Returns the block entity's string tag, or "" when no block entity is present or the tag is
	 * missing.
	 */
	private static String getBlockNBTString(LevelAccessor level, BlockPos pos, String tag) {
		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128461_(tag);
		return "";
	}
}

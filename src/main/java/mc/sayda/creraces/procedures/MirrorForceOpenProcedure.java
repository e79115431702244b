/*
 * Opens a race's mirror screen for a server player: IsRace 17 gets the kitsune mirror menu, IsRace
 * 4 the harpy mirror menu, and any other value does nothing. The screen opens only when that same
 * menu is not already the player's open container, so repeated calls do not reopen it. The block
 * position from x, y, z is sent with the screen and also written into the server-side menu's
 * buffer, so both sides build the menu around the same position.
 */
package mc.sayda.creraces.procedures;

import io.netty.buffer.Unpooled;

import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.world.inventory.HarpyMirrorGUIMenu;
import mc.sayda.creraces.world.inventory.KitsuneMirrorGUIMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class MirrorForceOpenProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 17)) {
			// Non-player entities pass this check but are then stopped by the ServerPlayer test,
			// so only a server-side player can get a screen here.
			if (!(entity instanceof Player _plr && _plr.f_36096_ instanceof KitsuneMirrorGUIMenu)) {
				if (entity instanceof ServerPlayer _ent) {
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("KitsuneMirrorGUI");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							// The menu reads the position back from a fresh buffer that holds only
							// _bpos.
							return new KitsuneMirrorGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
				}
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 4)) {
			// This branch is reached only when IsRace is not 17. Its colour setup runs only on a
			// call that actually opens the screen, not when the harpy mirror is already open.
			if (!(entity instanceof Player _plr && _plr.f_36096_ instanceof HarpyMirrorGUIMenu)) {
				if (entity instanceof ServerPlayer _ent) {
					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
						@Override
						public Component m_5446_() {
							return Component.m_237113_("HarpyMirrorGUI");
						}

						@Override
						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
							return new HarpyMirrorGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
						}
					}, _bpos);
					// With the mirror open, its boxes show the stored colours.
					HarpyMirrorSetColorsProcedure.execute(entity);
				}
			}
		}
	}
}

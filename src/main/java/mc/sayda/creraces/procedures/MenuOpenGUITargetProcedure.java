/*
 * Opens the MenuGUI container screen for a server-side player. This is allowed when both
 * twilight_lib and pehkui are loaded or the world's bypass map variable is set; otherwise the
 * player is sent a message that the action is blocked.
 */
package mc.sayda.creraces.procedures;

import io.netty.buffer.Unpooled;

import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.world.inventory.MenuGUIMenu;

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
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkHooks;

public class MenuOpenGUITargetProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity target) {
		if (target == null)
			return;
		// && binds tighter than ||, so this reads (twilight_lib and pehkui) or bypass, and bypass
		// alone is enough.
		if (ModList.get().isLoaded("twilight_lib") && ModList.get().isLoaded("pehkui") || CreracesModVariables.MapVariables.get(world).bypass) {
			if (target instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				NetworkHooks.openScreen(_ent, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Component.m_237113_("MenuGUI");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						// The menu receives a fresh buffer holding the block position built from
						// x, y, z, the same position openScreen is given.
						return new MenuGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		} else {
			if (target instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Component.m_237113_(
								"This action has been §c§lBLOCKED§f because the required mods: \"§lTwilight Lib§f\" or \"§lPehkui§f\" have not been loaded!"),
						false);
		}
	}
}

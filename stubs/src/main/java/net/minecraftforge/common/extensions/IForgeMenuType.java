// Stand-in for Forge's IForgeMenuType: a menu type whose menus are built from extra data sent by the server.
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IForgeMenuType<T> {
	/** A menu type that builds its menus with the given factory. */
	static <T extends AbstractContainerMenu> MenuType<T> create(IForgeMenuType<T> factory) {
		return new MenuType<>(factory);
	}

	/** Builds a menu with this id for the inventory's player; extraData is what the server wrote when opening it. */
	T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData);
}

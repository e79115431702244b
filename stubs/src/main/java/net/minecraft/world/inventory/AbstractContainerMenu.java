// Stand-in for the game's AbstractContainerMenu: an open menu with its slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	// addSlot
	protected Slot m_38897_(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** The menu's type; none for the player's own inventory menu. */
	public MenuType<?> getType() {
		return menuType;
	}

	/** stillValid: whether the player may keep this menu open. */
	public abstract boolean m_6875_(Player player);

	/** quickMoveStack: shift-click on the slot with this index; returns what was moved, or empty. */
	public abstract ItemStack m_7648_(Player player, int index);

	/** The client's copy of this server menu, which broadcastChanges keeps in step; none on the client. */
	public AbstractContainerMenu clientCopy;

	/** broadcastChanges: sends the slots' stacks to the client's copy of the menu. */
	public void m_38946_() {
		// Copies straight into a linked menu object; the game sends the changes to the client over
		// the network.
		if (clientCopy != null)
			for (int i = 0; i < slots.size() && i < clientCopy.slots.size(); i++)
				clientCopy.slots.get(i).m_5852_(slots.get(i).m_7993_().m_41777_());
	}

	/** removed: the menu closes for the player (on the server when the player closes it). */
	public void m_6877_(Player player) {
	}
}

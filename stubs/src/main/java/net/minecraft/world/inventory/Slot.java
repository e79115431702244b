// Stand-in for the game's Slot: one place of a container shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	public final Container container;
	private final int slot;
	public int index;
	public final int x;
	public final int y;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	/** getItem */
	public ItemStack m_7993_() {
		return container.m_8020_(slot);
	}

	/** set: then tells the slot it changed. */
	public void m_5852_(ItemStack stack) {
		container.m_6836_(slot, stack);
		// setChanged does nothing here; the game's tells the container.
		m_6654_();
	}

	/** setChanged: the stack here has changed; a menu's own slots react to it. */
	public void m_6654_() {
	}

	/** remove: takes up to the amount off the stack here, returning what was taken. */
	public ItemStack m_6201_(int amount) {
		ItemStack stack = m_7993_();
		if (stack.m_41619_() || amount <= 0)
			return ItemStack.f_41583_;
		ItemStack taken = stack.m_41777_();
		taken.m_41764_(Math.min(amount, stack.m_41613_()));
		stack.m_41774_(taken.m_41613_());
		if (stack.m_41619_())
			m_5852_(ItemStack.f_41583_);
		return taken;
	}
}

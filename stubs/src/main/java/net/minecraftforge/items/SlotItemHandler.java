// Stand-in for Forge's SlotItemHandler: a menu slot that shows one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Forge, placing an item never asks isItemValid.
 */
public class SlotItemHandler extends Slot {
	private final IItemHandler itemHandler;
	private final int slotIndex;

	public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
		super(new SimpleContainer(0), index, xPosition, yPosition);
		this.itemHandler = itemHandler;
		this.slotIndex = index;
	}

	@Override
	public ItemStack m_7993_() {
		return itemHandler.getStackInSlot(slotIndex);
	}

	@Override
	public void m_5852_(ItemStack stack) {
		((IItemHandlerModifiable) itemHandler).setStackInSlot(slotIndex, stack);
		m_6654_();
	}
}

// Stand-in for Forge's IItemHandler: numbered item slots that a block or entity exposes.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
	int getSlots();

	ItemStack getStackInSlot(int slot);
}

// Stand-in for the game's Recipe: turns what a container holds into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C extends Container> {
	/** Whether the container's contents fit this recipe. */
	boolean matches(C container);

	/** getResultItem */
	ItemStack m_8043_(RegistryAccess registryAccess);

	RecipeType<?> getType();
}

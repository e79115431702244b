// Stand-in for the game's Recipe: turns what a container holds into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
	/** Whether the container's contents fit this recipe. */
	boolean m_5818_(C container, Level level);

	/** getResultItem */
	ItemStack m_8043_(RegistryAccess registryAccess);

	/** assemble: the result made from the container's contents. */
	ItemStack m_5874_(C container, RegistryAccess registryAccess);

	/** canCraftInDimensions */
	boolean m_8004_(int width, int height);

	/** getId */
	ResourceLocation m_6423_();

	/** getSerializer */
	RecipeSerializer<?> m_7707_();

	RecipeType<?> m_6671_();
}

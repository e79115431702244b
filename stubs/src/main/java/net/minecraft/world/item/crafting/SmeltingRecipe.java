// Stand-in for the game's SmeltingRecipe: one furnace recipe, an input item to a result stack.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SmeltingRecipe implements Recipe<Container> {
	private final Item input;
	private final ItemStack result;

	public SmeltingRecipe(Item input, ItemStack result) {
		this.input = input;
		this.result = result;
	}

	@Override
	public boolean m_5818_(Container container, Level level) {
		return container.m_8020_(0).m_41720_() == input;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess registryAccess) {
		return result;
	}

	@Override
	public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
		return result.m_41777_();
	}

	@Override
	public boolean m_8004_(int width, int height) {
		return true;
	}

	/** Named after its input, which no other recipe here has. */
	@Override
	public ResourceLocation m_6423_() {
		return ForgeRegistries.ITEMS.getKey(input);
	}

	/** None: the stand-in builds its smelting recipes in code and reads no smelting file. */
	@Override
	public RecipeSerializer<?> m_7707_() {
		return null;
	}

	@Override
	public RecipeType<?> m_6671_() {
		return RecipeType.f_44108_;
	}
}

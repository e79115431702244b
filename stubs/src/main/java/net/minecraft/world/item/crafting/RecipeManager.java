// Stand-in for the game's RecipeManager: the recipes a level knows, here a small table of vanilla smelting recipes.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
	private final List<Recipe<?>> recipes = new ArrayList<>();

	public RecipeManager() {
		// Built in here; the game reads its smelting recipes from data, with more inputs than
		// these eight.
		smelting(Items.RAW_IRON, Items.f_42416_);
		smelting(Items.IRON_ORE, Items.f_42416_);
		smelting(Items.RAW_GOLD, Items.GOLD_INGOT);
		smelting(Items.GOLD_ORE, Items.GOLD_INGOT);
		smelting(Items.RAW_COPPER, Items.COPPER_INGOT);
		smelting(Items.COPPER_ORE, Items.COPPER_INGOT);
		smelting(Items.SAND, Items.GLASS);
		smelting(Items.COBBLESTONE, Items.STONE);
		// the recipe files of the loaded data, each read by the serializer its "type" names
		ModLoader.dataFiles("recipes").forEach((id, file) -> {
			JsonObject json = ModLoader.readJson(file);
			RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
			if (serializer != null)
				recipes.add(serializer.m_6729_(id, json));
		});
	}

	// getAllRecipesFor
	@SuppressWarnings("unchecked")
	public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
		List<T> found = new ArrayList<>();
		for (Recipe<?> recipe : recipes)
			if (recipe.m_6671_() == type)
				found.add((T) recipe);
		return found;
	}

	private void smelting(Item input, Item result) {
		recipes.add(new SmeltingRecipe(input, new ItemStack(result)));
	}

	/** getRecipeFor: the first recipe of the type that the container's contents fit. */
	@SuppressWarnings("unchecked")
	public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
		for (Recipe<?> recipe : recipes)
			if (recipe.m_6671_() == type && ((T) recipe).m_5818_(container, level))
				return Optional.of((T) recipe);
		return Optional.empty();
	}
}

// Stand-in for the game's RecipeSerializer: reads a recipe of one kind from its data file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
	/**
	 * Exact item match only; the game tests an ingredient.
	 */
	T m_6729_(ResourceLocation recipeId, JsonObject serializedRecipe);
}

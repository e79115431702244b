// Stand-in for the game's RecipeSerializer: reads a recipe of one kind from its data file, and
// writes and reads it as the server sends it to the client.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
	T m_6729_(ResourceLocation recipeId, JsonObject serializedRecipe);

	/** fromNetwork: the recipe as the server sent it. */
	T m_8005_(ResourceLocation recipeId, FriendlyByteBuf buf);

	/** toNetwork */
	void m_6178_(FriendlyByteBuf buf, T recipe);
}

// Stand-in for the game's ShapedRecipe: only its reader of a result stack.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe {
	/** itemStackFromJson: {"item": id, "count": n}; the count defaults to 1. */
	public static ItemStack m_151274_(JsonObject json) {
		// Unlike the game, an unknown item or a count below 1 is not rejected.
		return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString())), json.has("count") ? json.get("count").getAsInt() : 1);
	}
}

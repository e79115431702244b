// Stand-in for the game's RecipeType: a kind of recipe (smelting, ...).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<SmeltingRecipe> f_44108_ = simple("smelting"); // SMELTING

	/** A kind that only has a name. */
	static <T extends Recipe<?>> RecipeType<T> simple(String name) {
		return new RecipeType<>() {
			@Override
			public String toString() {
				return name;
			}
		};
	}
}

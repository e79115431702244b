/*
 * Defines the runic altar recipe kind. Serializer builds a recipe either from a recipe JSON object
 * or from a network buffer, and Type is the key under which the level's recipe manager lists these
 * recipes. m_5818_ checks a SimpleContainer against the ingredient list one slot at a time, while
 * m_8043_ and m_5874_ both return the stored output. The network write and read must keep the same
 * order: the count, each ingredient, then the output.
 */
package mc.sayda.creraces.jei_recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

/**
 * A runic altar recipe: eight ingredients, matched in slot order, and one output.
 */
public class RunicAltarCraftingRecipe implements Recipe<SimpleContainer> {
	/**
	 * The serializer passes this in from both of its read methods.
	 */
	private final ResourceLocation id;
	private final ItemStack output;
	private final NonNullList<Ingredient> recipeItems;

	public RunicAltarCraftingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
	}

	/**
	 * Each ingredient tests the container slot of its own index.
	 */
	@Override
	public boolean m_5818_(SimpleContainer container, Level level) {
		// Only as many slots as there are ingredients are checked. For the cloud staff recipe, a
		// fire rune in slot 0 and a water rune in slot 1 pass, but swapped they fail. An
		// Ingredient.EMPTY entry fails on any non-empty stack, so an air rune in slot 7 also
		// rejects the match.
		for (int i = 0; i < recipeItems.size(); i++)
			if (!recipeItems.get(i).test(container.m_8020_(i)))
				return false;
		return true;
	}

	// getIngredients
	public NonNullList<Ingredient> m_7527_() {
		return recipeItems;
	}

	@Override
	public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
		return output.m_41777_();
	}

	@Override
	public boolean m_8004_(int width, int height) {
		// This returns true for every width and height, so grid size never rules the recipe out.
		return true;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess registryAccess) {
		return output.m_41777_();
	}

	@Override
	public ResourceLocation m_6423_() {
		return id;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return Serializer.INSTANCE;
	}

	@Override
	public RecipeType<?> m_6671_() {
		return Type.INSTANCE;
	}

	public static class Type implements RecipeType<RunicAltarCraftingRecipe> {
		private Type() {
		}

		@Override
		public String toString() {
			// This yields "creraces:runic_altar_crafting", the same text as Serializer.ID.
			return "creraces:" + ID;
		}

		public static final Type INSTANCE = new Type();
		public static final String ID = "runic_altar_crafting";
	}

	public static class Serializer implements RecipeSerializer<RunicAltarCraftingRecipe> {
		public static final Serializer INSTANCE = new Serializer();
		public static final ResourceLocation ID = new ResourceLocation("creraces", "runic_altar_crafting");

		@Override
		public RunicAltarCraftingRecipe m_6729_(ResourceLocation recipeId, JsonObject serializedRecipe) {
			// The JSON needs an "output" object and an "ingredients" array.
			ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(serializedRecipe, "output"));
			JsonArray ingredients = GsonHelper.m_13933_(serializedRecipe, "ingredients");
			// The list always has eight entries, so from JSON a recipe always has eight inputs.
			// Entries past the eighth are never read, and an array shorter than eight throws when
			// get runs past its end.
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(8, Ingredient.EMPTY);
			for (int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
			}
			return new RunicAltarCraftingRecipe(recipeId, output, inputs);
		}

		@Override
		public RunicAltarCraftingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buf) {
			// The count comes first, as m_6178_ writes it, so a recipe sent over the network keeps
			// whatever size it had.
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.EMPTY);
			for (int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.m_43940_(buf));
			}
			ItemStack output = buf.m_130267_();
			return new RunicAltarCraftingRecipe(recipeId, output, inputs);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buf, RunicAltarCraftingRecipe recipe) {
			buf.writeInt(recipe.m_7527_().size());
			for (Ingredient ingredient : recipe.m_7527_()) {
				ingredient.m_43923_(buf);
			}
			// m_8043_ ignores its RegistryAccess argument in this class, so passing null here is
			// accepted.
			buf.m_130055_(recipe.m_8043_(null));
		}
	}
}

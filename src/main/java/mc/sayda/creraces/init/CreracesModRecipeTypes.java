/*
 * Registers the runic altar recipe type and its serializer under the same id,
 * RunicAltarCraftingRecipe.Type.ID, each in its own DeferredRegister. Both registers must run
 * their registration before either entry can be resolved.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.jei_recipes.RunicAltarCraftingRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreracesModRecipeTypes {
	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "creraces");
	public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "creraces");
	/**
	 * Both suppliers return existing singletons rather than building new objects, so the
	 * registered entries are the same INSTANCE objects that RunicAltarCraftingRecipe refers to.
	 * Using one id in two different registries does not clash.
	 */
	public static final RegistryObject<RecipeSerializer<RunicAltarCraftingRecipe>> RUNIC_ALTAR_CRAFTING_SERIALIZER = SERIALIZERS.register(RunicAltarCraftingRecipe.Type.ID, () -> RunicAltarCraftingRecipe.Serializer.INSTANCE);
	public static final RegistryObject<RecipeType<RunicAltarCraftingRecipe>> RUNIC_ALTAR_CRAFTING = TYPES.register(RunicAltarCraftingRecipe.Type.ID, () -> RunicAltarCraftingRecipe.Type.INSTANCE);
}

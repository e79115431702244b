// Stand-in for the game's Ingredient: a test that a stack is one of some items or in a tag.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
	/** Matches only an empty stack. */
	public static final Ingredient EMPTY = new Ingredient(List.of());

	private final List<Predicate<ItemStack>> values;

	private Ingredient(List<Predicate<ItemStack>> values) {
		this.values = values;
	}

	@Override
	public boolean test(ItemStack stack) {
		if (values.isEmpty())
			return stack.m_41619_();
		return values.stream().anyMatch(v -> v.test(stack));
	}

	/** fromJson: {"item": id}, {"tag": id}, or an array of those. */
	public static Ingredient m_43917_(JsonElement json) {
		List<Predicate<ItemStack>> values = new ArrayList<>();
		for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
			JsonObject value = element.getAsJsonObject();
			if (value.has("tag")) {
				var tag = ItemTags.create(new ResourceLocation(value.get("tag").getAsString()));
				values.add(stack -> stack.m_204117_(tag));
			} else {
				var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(value.get("item").getAsString()));
				values.add(stack -> !stack.m_41619_() && stack.m_41720_() == item);
			}
		}
		return new Ingredient(values);
	}

	/** toNetwork: the count, then each registered item that the ingredient takes. */
	public void m_43923_(FriendlyByteBuf buf) {
		List<Item> items = values.isEmpty() ? List.of() : ForgeRegistries.ITEMS.getValues().stream().filter(item -> test(new ItemStack(item))).toList();
		buf.writeInt(items.size());
		items.forEach(item -> buf.m_130055_(new ItemStack(item)));
	}

	/** fromNetwork: an ingredient of the items that {@link #m_43923_} wrote. */
	public static Ingredient m_43940_(FriendlyByteBuf buf) {
		List<Predicate<ItemStack>> values = new ArrayList<>();
		for (int i = buf.readInt(); i > 0; i--) {
			Item item = buf.m_130267_().m_41720_();
			values.add(stack -> !stack.m_41619_() && stack.m_41720_() == item);
		}
		return new Ingredient(values);
	}
}

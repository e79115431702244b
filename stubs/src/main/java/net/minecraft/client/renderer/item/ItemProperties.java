// Stand-in for the game's ItemProperties: the client's numeric item properties that pick a model (nothing is drawn here).
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
	/**
	 * The property function is dropped and never called here, but the game stores it to pick item
	 * models.
	 */
	public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
	}

	public interface ClampedItemPropertyFunction {
		float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
	}
}

// Stand-in for Forge's LivingEntityUseItemEvent: an entity using an item over time (eating, drinking).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntityUseItemEvent extends LivingEvent {
	private final ItemStack item;

	public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) {
		super(entity);
		this.item = item;
	}

	/** The item as it was before the use finished. */
	public ItemStack getItem() {
		return item;
	}

	/** The use is done; the result is what the hand holds afterwards. */
	public static class Finish extends LivingEntityUseItemEvent {
		private final ItemStack result;

		public Finish(LivingEntity entity, ItemStack item, ItemStack result) {
			super(entity, item);
			this.result = result;
		}

		/**
		 * Read-only here; Forge's Finish also has setResultStack.
		 */
		public ItemStack getResultStack() {
			return result;
		}
	}
}

/*
 * Declares a plain item built from default properties, no behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class PufferfishJuiceMixItem extends Item {
	public PufferfishJuiceMixItem() {
		super(new Item.Properties());
	}
}

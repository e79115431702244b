/*
 * Declares a plain item built from default properties, no overrides.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class ScorpionChainItem extends Item {
	public ScorpionChainItem() {
		super(new Item.Properties());
	}
}

/*
 * Opens the dwarf blueprint menu when the item is used in the air, keeping the default use result.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.init.CreracesModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BlueprintMonolithItem extends Item {
	public BlueprintMonolithItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The player's position is floored into whole-block coordinates for the menu; the menu
		// opens after the inherited result is computed, and that result is returned unchanged.
		BlockPos pos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		CreracesModMenus.openMenu(entity, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), CreracesModMenus.DWARF_BLUEPRINT_GUI.get(), "DwarfBlueprintGUI");
		return ar;
	}
}

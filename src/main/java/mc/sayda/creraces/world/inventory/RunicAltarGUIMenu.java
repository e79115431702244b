/*
 * Builds the runic altar menu. The constructor reads the altar position from the extra data and
 * uses the block entity's item handler when one is offered. It then lays out eight ingredient
 * slots, one output slot and 36 player inventory slots. Only the nine altar slots are put into
 * customSlots, which getSlots exposes read-only.
 */
package mc.sayda.creraces.world.inventory;

import mc.sayda.creraces.init.CreracesModMenus;

import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.core.BlockPos;

import java.util.Map;
import java.util.HashMap;
import java.util.Collections;

// The runic altar's nine slots, held by its block entity (ingredients 0-7, output 8), so they stay
// in the altar when the menu closes; the screen's craft button runs RunicAltarCraftingManagerProcedure.
public class RunicAltarGUIMenu extends AbstractContainerMenu implements CreracesModMenus.MenuAccessor {
	public final Map<String, Object> menuState = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * This local nine-slot handler is used when there is no extra data, no block entity or no
	 * item-handler capability, and in that case its items live only in this menu.
	 */
	private IItemHandler internal = new ItemStackHandler(9);
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public RunicAltarGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CreracesModMenus.RUNIC_ALTAR_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			BlockEntity ent = world.m_7702_(pos);
			if (ent != null)
				ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> this.internal = capability);
		}
		// The slots sit in three columns 18 pixels apart. For example, slot 7 lands at x = 25 + 1
		// × 18 = 43 and y = 17 + 2 × 18 = 53, so the eight slots fill rows of 3, 3 and 2.
		for (int i = 0; i < 8; i++)
			this.customSlots.put(i, this.m_38897_(new SlotItemHandler(internal, i, 25 + i % 3 * 18, 17 + i / 3 * 18)));
		this.customSlots.put(8, this.m_38897_(new SlotItemHandler(internal, 8, 133, 35)));
		// These are player inventory indices 9 to 35, in three rows of nine at y 84, 102 and 120;
		// the (si + 1) × 9 term skips indices 0 to 8.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		// Indices 0 to 8 sit on their own row at y 142.
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.f_41583_;
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		// The view holds keys 0 to 8 only, the altar's slots, and leaves out the player inventory
		// slots.
		return Collections.unmodifiableMap(customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
}

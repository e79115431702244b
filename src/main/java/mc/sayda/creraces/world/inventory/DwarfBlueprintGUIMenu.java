/*
 * Joins a nine-stack item handler and the player's 36 inventory slots in one container menu, with
 * a player-tick listener that drives DwarfBlueprintManagerProcedure while the menu is open. Menu
 * indices run 0-8 for the handler, 9-35 for the main inventory and 36-44 for the hotbar, so the
 * handler and menu indices agree. customSlots maps the handler indices to their slots for readers
 * of getSlots.
 */
package mc.sayda.creraces.world.inventory;

import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.procedures.DwarfBlueprintManagerProcedure;

import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import net.minecraft.world.level.Level;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.core.BlockPos;

import java.util.Map;
import java.util.HashMap;
import java.util.Collections;

// The dwarf blueprint menu: the grid in slots 0-7 and the result in slot 8, matched every tick while
// the menu is open (DwarfBlueprintManagerProcedure); on close what is left goes back to the player.
@Mod.EventBusSubscriber
public class DwarfBlueprintGUIMenu extends AbstractContainerMenu implements CreracesModMenus.MenuAccessor {
	public final Map<String, Object> menuState = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final ItemStackHandler internal = new ItemStackHandler(9);
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public DwarfBlueprintGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CreracesModMenus.DWARF_BLUEPRINT_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
		// The eight stacks sit three to a row from (25,17) in 18-pixel steps. For example, i=4
		// lands in column 1, row 1 at (43,35), and i=7 at (43,53), which leaves the ninth grid
		// cell unused.
		for (int i = 0; i < 8; i++)
			this.customSlots.put(i, this.m_38897_(new SlotItemHandler(internal, i, 25 + i % 3 * 18, 17 + i / 3 * 18)));
		this.customSlots.put(8, this.m_38897_(new SlotItemHandler(internal, 8, 133, 35)));
		// Main inventory indices 9-35 go in three rows of nine at y 84, 102 and 120.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		// Hotbar indices 0-8 go on one row at y 142.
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
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		// Only the server-side player gets the stacks. Each slot is emptied after its hand-over,
		// so a repeat call gives nothing more.
		if (playerIn instanceof ServerPlayer) {
			for (int i = 0; i < internal.getSlots(); i++) {
				ItemHandlerHelper.giveItemToPlayer(playerIn, internal.getStackInSlot(i));
				internal.setStackInSlot(i, ItemStack.f_41583_);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		Player entity = event.player;
		// Fires for every player in both phases. The manager runs once per tick, at END, and only
		// while f_36096_ holds this menu type.
		if (event.phase == TickEvent.Phase.END && entity.f_36096_ instanceof DwarfBlueprintGUIMenu)
			DwarfBlueprintManagerProcedure.execute(entity);
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
}

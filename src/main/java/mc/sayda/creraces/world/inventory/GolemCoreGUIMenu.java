/*
 * Backs a menu with one private item stack shown beside the player's 27 main and 9 hotbar
 * inventory slots; when the menu is shut on the server, that stack is handed back to the player
 * and the slot emptied. The constructor reads an optional position into x, y, z and publishes the
 * one stack's slot through getSlots under key 0.
 */
package mc.sayda.creraces.world.inventory;

import mc.sayda.creraces.init.CreracesModMenus;

import net.minecraftforge.items.SlotItemHandler;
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

// The golem core menu: the core in slot 0, whose skills the screen's four rank-up buttons raise
// (Skill1RankupProcedure...); on close the core goes back to the player.
public class GolemCoreGUIMenu extends AbstractContainerMenu implements CreracesModMenus.MenuAccessor {
	public final Map<String, Object> menuState = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * Holds exactly one stack that belongs to this menu object alone, which is why the close
	 * handler must empty it into the player's inventory.
	 */
	private final ItemStackHandler internal = new ItemStackHandler(1);
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public GolemCoreGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CreracesModMenus.GOLEM_CORE_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		if (extraData != null) {
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
		this.customSlots.put(0, this.m_38897_(new SlotItemHandler(internal, 0, 79, 35)));
		// Row si, column sj uses inventory index sj + (si + 1) * 9, so indices run 9 to 35; row 2,
		// column 8 gives index 35, drawn at 152, 120.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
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
		// A non-server Player leaves internal untouched; for a ServerPlayer each stack is given
		// and then its slot set to ItemStack.f_41583_, so a repeat call has nothing left to give
		// twice.
		if (playerIn instanceof ServerPlayer) {
			for (int i = 0; i < internal.getSlots(); i++) {
				ItemHandlerHelper.giveItemToPlayer(playerIn, internal.getStackInSlot(i));
				internal.setStackInSlot(i, ItemStack.f_41583_);
			}
		}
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

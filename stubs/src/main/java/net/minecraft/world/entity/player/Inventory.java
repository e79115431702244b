// Stand-in for the game's Inventory: a player's 36 item slots, 4 armor slots and offhand slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	// items / armor / offhand
	public final List<ItemStack> f_35974_ = slots(36);
	public final List<ItemStack> f_35975_ = slots(4);
	public final List<ItemStack> f_35976_ = slots(1);
	/** The hotbar slot in the main hand (0-8). */
	public int selected;
	// player: the owner
	public final Player f_35978_;
	private int timesChanged;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	private static List<ItemStack> slots(int size) {
		return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
	}

	/** The list and place of a container slot: 0-35 the items, 36-39 the armour, 40 the off hand, as in the game. */
	private List<ItemStack> listOf(int slot) {
		return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
	}

	private static int indexIn(int slot) {
		return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
	}

	@Override
	public int m_6643_() {
		return 41;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return listOf(slot).get(indexIn(slot));
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		listOf(slot).set(indexIn(slot), stack);
	}

	public ItemStack getSelected() {
		return f_35974_.get(selected);
	}

	/** Each carried stack ticks in its slot; the selected hotbar slot is the one in hand. */
	public void tick() {
		for (List<ItemStack> list : List.of(f_35974_, f_35975_, f_35976_))
			for (int i = 0; i < list.size(); i++)
				if (!list.get(i).m_41619_())
					list.get(i).m_41720_().m_6883_(list.get(i), f_35978_.m_9236_(), f_35978_, i, list == f_35974_ && i == selected);
	}

	// setChanged
	public void m_6596_() {
		timesChanged++;
	}

	// add: fills stacks of the same item first, then empty slots; true when all of the stack went in
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		// Unlike the game, the selected slot and off hand get no first pick.
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			ItemStack slot = f_35974_.get(i);
			if (!slot.m_41619_() && ItemStack.m_41656_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
				int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
				slot.m_41764_(slot.m_41613_() + moved);
				stack.m_41774_(moved);
			}
		}
		for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
			if (f_35974_.get(i).m_41619_()) {
				f_35974_.set(i, stack.m_41777_());
				stack.m_41764_(0);
			}
		}
		m_6596_();
		return stack.m_41619_();
	}

	// clearOrCountMatchingItems: removes up to maxCount matching items (all when negative) from the
	// inventory and the crafting grid, or only counts them when maxCount is 0; returns the number
	public int m_36022_(Predicate<ItemStack> match, int maxCount, Container craftSlots) {
		int found = 0;
		for (List<ItemStack> list : List.of(f_35974_, f_35975_, f_35976_))
			for (int i = 0; i < list.size(); i++) {
				int[] result = clearOrCount(list.get(i), match, maxCount, found);
				found += result[0];
				if (result[1] == 1)
					list.set(i, ItemStack.f_41583_);
			}
		if (craftSlots != null)
			for (int i = 0; i < craftSlots.m_6643_(); i++) {
				int[] result = clearOrCount(craftSlots.m_8020_(i), match, maxCount, found);
				found += result[0];
				if (result[1] == 1)
					craftSlots.m_6836_(i, ItemStack.f_41583_);
			}
		// The game also handles the cursor's carried stack; not this stub.
		return found;
	}

	/** {count taken or counted, 1 when the stack was emptied}. */
	private static int[] clearOrCount(ItemStack stack, Predicate<ItemStack> match, int maxCount, int foundSoFar) {
		if (stack.m_41619_() || !match.test(stack))
			return new int[] { 0, 0 };
		if (maxCount == 0)
			return new int[] { stack.m_41613_(), 0 };
		int take = maxCount < 0 ? stack.m_41613_() : Math.min(maxCount - foundSoFar, stack.m_41613_());
		stack.m_41774_(take);
		return new int[] { take, stack.m_41619_() ? 1 : 0 };
	}
}

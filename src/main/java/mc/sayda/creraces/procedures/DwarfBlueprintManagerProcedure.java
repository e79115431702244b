/*
 * Matches the stacks in slots 0 to 7 of a player's f_36096_ menu, when it is a
 * CreracesModMenus.MenuAccessor, against eight hard-coded patterns. On a match it calls m_6201_(1)
 * on the pattern's slots and writes a result stack into slot 8. The blocks run in a fixed order
 * inside execute, and each one re-reads the slots, so a later block sees what earlier blocks
 * changed. Several blocks also overwrite one or two ingredient slots with Items.f_42446_ stacks.
 * getAmountInGUISlot supplies every count the blocks compare or add to. It returns 0 whenever the
 * entity has no such menu, and every write re-checks that same condition.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMenus;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Holds only static code and no fields, so calls share nothing but the menu slots they read and
 * write. Each block is a single if, so it acts at most once per call; making a second result takes
 * another call to execute.
 */
public class DwarfBlueprintManagerProcedure {
	// Matches the ingredient slots 0-7 against each recipe and puts the result into slot 8
	public static void execute(Entity entity) {
		// A null entity returns before any slot is read. A non-null entity that is not a Player
		// with a MenuAccessor menu still runs every test against fallback reads, but every write
		// sits inside that same instanceof test, so it reaches none of them.
		if (entity == null)
			return;
		// Block 1 needs slot 8 to read a count below 1, so it runs only while slot 8 reads 0 by
		// that measure. Its BLUEPRINT_MONOLITH result therefore never stacks.
		if (getAmountInGUISlot(entity, 8) < 1) {
			// Pattern for block 1: slots 0 to 3 and 5 to 7 must be LIMESTONE, slot 4
			// Items.f_42448_, and slot 8 BLUEPRINT_MONOLITH or Blocks.f_50016_. Each slot's
			// m_41720_() is compared by identity with the item, or with m_5456_() for block
			// entries, so stack counts do not matter. The && chain stops at the first slot that
			// fails, so later slots are not read.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42448_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (getAmountInGUISlot(entity, 8) <= 0) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModItems.BLUEPRINT_MONOLITH.get()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// Calls m_6201_(1) on all eight pattern slots, slot 4 included, in slot order.
				// Each call sits in its own instanceof test, so the menu is looked up again before
				// each one.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(0).m_6201_(1);
					// m_38946_() is called on the menu right after every slot change in this
					// class, not once at the end of a block. Keep that pairing when adding or
					// moving steps.
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(3).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(5).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					// The result count comes from slot 8 as read now, after the m_6201_ calls on
					// slots 0 to 7, none of which touch slot 8.
					ItemStack _setstack = new ItemStack(CreracesModItems.BLUEPRINT_MONOLITH.get()).m_41777_();
					// Example: the guard let this block run only with slot 8 reading 0, so the
					// count is 0 + 1 = 1.
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				// Slot 4 is then overwritten with an Items.f_42446_ stack, so whatever of the
				// slot-4 ingredient is left after its m_6201_(1) is replaced, not kept beside it.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(Items.f_42446_).m_41777_();
					// Reads slot 4 after its m_6201_ call. If it reads 2 at that point, the new
					// stack holds 3 of Items.f_42446_; if it reads 0, it holds 1.
					_setstack.m_41764_(getAmountInGUISlot(entity, 4) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
		// Block 2 is the only block that adds to an existing result: it runs while slot 8 reads
		// fewer than 16, so repeated calls can build slot 8 up to 16 CLEAR_RUNE. If block 1 has
		// just put a BLUEPRINT_MONOLITH in slot 8, block 2's item test on slot 8 fails.
		if (getAmountInGUISlot(entity, 8) < 16) {
			// Pattern for block 2: slot 0 Items.f_42534_, slots 2 and 6 LIMESTONE, slot 4
			// Items.f_42448_, and slots 1, 3, 5 and 7 Blocks.f_50016_. Slot 8 must already hold
			// CLEAR_RUNE or Blocks.f_50016_, so a different item sitting in slot 8 stops this
			// block even at a count under 16.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Items.f_42534_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42448_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LIMESTONE.get().m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (getAmountInGUISlot(entity, 8) <= 15) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModItems.CLEAR_RUNE.get()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// Only slots 0, 2, 4 and 6 get m_6201_(1); the slots matched against
				// Blocks.f_50016_ are left alone.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(0).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(CreracesModItems.CLEAR_RUNE.get()).m_41777_();
					// Example: if slot 8 reads 5 CLEAR_RUNE, the new stack holds 6. At 15 it
					// becomes 16, after which the guard above keeps this block from running again.
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				// As in block 1, slot 4 is overwritten with Items.f_42446_ at its post-m_6201_
				// count plus one.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(Items.f_42446_).m_41777_();
					_setstack.m_41764_(getAmountInGUISlot(entity, 4) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
		// Blocks 3 to 8 all need slot 8 to read a count below 1. Once any earlier block has
		// written a result there during this call, every later one is skipped.
		if (getAmountInGUISlot(entity, 8) < 1) {
			// Pattern for block 3: slot 0 Items.f_42409_, slots 1 and 7 Items.f_42448_, slots 2
			// and 6 Blocks.f_50353_, slots 3 and 5 Blocks.f_50016_, and slot 4 CLEAR_RUNE, the
			// item block 2 puts out. Slot 8 must hold FIRE_RUNE or Blocks.f_50016_.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Items.f_42409_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42448_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50353_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModItems.CLEAR_RUNE.get()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50353_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42448_
					&& (getAmountInGUISlot(entity, 8) <= 0) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModItems.FIRE_RUNE.get()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// m_6201_(1) goes to slots 0, 1, 2, 4, 6 and 7; slots 3 and 5 are not touched.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(0).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(CreracesModItems.FIRE_RUNE.get()).m_41777_();
					// Slot 8 read 0 at the guard, so FIRE_RUNE comes out with a count of 0 + 1 =
					// 1.
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				// Slots 1 and 7, which matched Items.f_42448_, are each overwritten with
				// Items.f_42446_ at their own post-m_6201_ count plus one, slot 1 first. Slot 4
				// keeps whatever its m_6201_ call left.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(Items.f_42446_).m_41777_();
					_setstack.m_41764_(getAmountInGUISlot(entity, 1) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(Items.f_42446_).m_41777_();
					_setstack.m_41764_(getAmountInGUISlot(entity, 7) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
		// Block 4 uses block 3's slot layout and slot-8 guard, with different items.
		if (getAmountInGUISlot(entity, 8) < 1) {
			// Pattern for block 4: slot 0 Blocks.f_50575_, slots 1 and 7 Items.f_42447_, slots 2
			// and 6 Blocks.f_49992_, slots 3 and 5 Blocks.f_50016_, and slot 4 CLEAR_RUNE. Slot 8
			// must hold WATER_RUNE or Blocks.f_50016_.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Blocks.f_50575_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42447_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_49992_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModItems.CLEAR_RUNE.get()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_49992_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42447_
					&& (getAmountInGUISlot(entity, 8) <= 0) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModItems.WATER_RUNE.get()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// Same m_6201_(1) targets as block 3: slots 0, 1, 2, 4, 6 and 7.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(0).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(CreracesModItems.WATER_RUNE.get()).m_41777_();
					// The count is slot 8's reading plus one, which this block's guard fixes at 1.
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				// Slots 7 then 1 are overwritten with Items.f_42446_, the reverse of block 3's
				// order. Each count is read from its own slot, so the order does not change the
				// result.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(Items.f_42446_).m_41777_();
					_setstack.m_41764_(getAmountInGUISlot(entity, 7) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(Items.f_42446_).m_41777_();
					_setstack.m_41764_(getAmountInGUISlot(entity, 1) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
		// Block 5 keeps the slot layout of blocks 3 and 4 but overwrites no ingredient slot
		// afterwards.
		if (getAmountInGUISlot(entity, 8) < 1) {
			// Pattern for block 5: slots 0, 1 and 7 Blocks.f_50493_, slots 2 and 6
			// Blocks.f_50652_, slots 3 and 5 Blocks.f_50016_, and slot 4 CLEAR_RUNE. Slot 8 must
			// hold EARTH_RUNE or Blocks.f_50016_.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Blocks.f_50493_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50493_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50652_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModItems.CLEAR_RUNE.get()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50652_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50493_.m_5456_()
					&& (getAmountInGUISlot(entity, 8) <= 0) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModItems.EARTH_RUNE.get()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// m_6201_(1) on slots 0, 1, 2, 4, 6 and 7, leaving slots 3 and 5 untouched.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(0).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(CreracesModItems.EARTH_RUNE.get()).m_41777_();
					// Writing EARTH_RUNE at a count of 0 + 1 = 1 is the block's last step; no slot
					// gets an Items.f_42446_ stack here.
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
		// Block 6 follows block 5's layout with its own items and AIR_RUNE as the result.
		if (getAmountInGUISlot(entity, 8) < 1) {
			// Pattern for block 6: slots 0, 1 and 7 Blocks.f_50041_, slots 2 and 6 Items.f_42401_,
			// slots 3 and 5 Blocks.f_50016_, and slot 4 CLEAR_RUNE. Slot 8 must hold AIR_RUNE or
			// Blocks.f_50016_.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Blocks.f_50041_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50041_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42401_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_41720_() == CreracesModItems.CLEAR_RUNE.get()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42401_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50041_.m_5456_()
					&& (getAmountInGUISlot(entity, 8) <= 0) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModItems.AIR_RUNE.get()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// m_6201_(1) on slots 0, 1, 2, 4, 6 and 7, as in blocks 3 to 5.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(0).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(CreracesModItems.AIR_RUNE.get()).m_41777_();
					// The AIR_RUNE count is slot 8's reading plus one, which is 1 under this
					// block's guard. The block ends here without touching slot 4.
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
		// Block 7's layout differs from blocks 3 to 6: slots 0, 1 and 7 are the ones matched
		// against Blocks.f_50016_, and slot 4 needs no CLEAR_RUNE.
		if (getAmountInGUISlot(entity, 8) < 1) {
			// Pattern for block 7: slots 0, 1 and 7 Blocks.f_50016_, slots 2 and 6
			// Blocks.f_49992_, slots 3 and 5 Items.f_42451_, and slot 4 Items.f_42416_. Slot 8
			// must hold LANDMINE's m_5456_() or Blocks.f_50016_.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_49992_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42451_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42416_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Items.f_42451_
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_49992_.m_5456_()
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
					&& (getAmountInGUISlot(entity, 8) <= 0) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModBlocks.LANDMINE.get().m_5456_()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// m_6201_(1) goes to slots 2 to 6 only, the five slots the pattern matched against
				// something other than Blocks.f_50016_.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(3).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(5).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					// Unlike the other results, this stack is built from the LANDMINE block object
					// itself. Its count is again slot 8's reading plus one, so 1.
					ItemStack _setstack = new ItemStack(CreracesModBlocks.LANDMINE.get()).m_41777_();
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
		// Block 8 is the last in the chain and, like blocks 3 to 7, runs only while slot 8 reads a
		// count below 1.
		if (getAmountInGUISlot(entity, 8) < 1) {
			// Block 8's pattern is tag-based: slots 0 and 4 must be in the minecraft:wooden_slabs
			// item tag and slots 1 to 3 and 5 to 7 in minecraft:planks, so any item in those tags
			// matches. ItemTags.create builds the key from the parsed id on each evaluation. Slot
			// 8 must hold THROWABLE_BARREL or Blocks.f_50016_.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:wooden_slabs")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(1).m_7993_()
							: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:planks")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(2).m_7993_()
							: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:planks")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(3).m_7993_()
							: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:planks")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(4).m_7993_()
							: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:wooden_slabs")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(5).m_7993_()
							: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:planks")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(6).m_7993_()
							: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:planks")))
					&& (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
							? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(7).m_7993_()
							: ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("minecraft:planks")))
					&& (getAmountInGUISlot(entity, 8) <= 0) && ((entity instanceof Player _plr
							&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
									: ItemStack.f_41583_).m_41720_() == CreracesModItems.THROWABLE_BARREL.get()
							|| (entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
											? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(8).m_7993_()
											: ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_())) {
				// m_6201_(1) is called on all eight pattern slots, 0 to 7, in order.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(0).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(1).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(2).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(3).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(4).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(5).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(6).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(7).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
					ItemStack _setstack = new ItemStack(CreracesModItems.THROWABLE_BARREL.get()).m_41777_();
					// THROWABLE_BARREL is written with a count of slot 8's reading plus one, which
					// the guard fixes at 1. No ingredient slot is overwritten afterwards.
					_setstack.m_41764_(getAmountInGUISlot(entity, 8) + 1);
					((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(8).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
	}

	/**
	 * Returns the m_41613_() of the stack at index sltid in the menu's getSlots(), and is the
	 * source of every count that execute compares or adds one to. execute passes only indexes 1,
	 * 4, 7 and 8.
	 */
	private static int getAmountInGUISlot(Entity entity, int sltid) {
		// Uses the same instanceof test on the entity and its f_36096_ as every read and write in
		// execute, so a count is only taken from a menu that execute would also write to.
		if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor) {
			ItemStack stack = ((CreracesModMenus.MenuAccessor) _player.f_36096_).getSlots().get(sltid).m_7993_();
			// A null stack from m_7993_() falls through to return 0; any other stack returns its
			// m_41613_() value unchanged.
			if (stack != null)
				return stack.m_41613_();
		}
		// Reached for a non-player, a menu that is not a MenuAccessor, or a null stack. In those
		// cases guards such as slot 8 < 1 see 0 and pass.
		return 0;
	}
}

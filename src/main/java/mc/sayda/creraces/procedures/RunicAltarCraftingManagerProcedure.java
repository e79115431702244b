/*
 * Crafts on a runic altar when all four diagonal neighbours at the same height hold a runic_fuel
 * item in slot 0. It takes the first RunicAltarCraftingRecipe whose eight ingredients accept slots
 * 0–7 of the player's open menu. If the altar's slot 8 can take one more of the result, it removes
 * one item from each of the altar's slots 0–7 and from each pedestal, then raises slot 8's count
 * by one. Recipe matching reads the menu's slots, while consumption and output write the item
 * handler of the block entity at (x, y, z). itemFromBlockInventory is the shared read path for
 * every block inventory lookup.
 */
package mc.sayda.creraces.procedures;

import java.util.concurrent.atomic.AtomicReference;

import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.jei_recipes.RunicAltarCraftingRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;

public class RunicAltarCraftingManagerProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Remains the empty stack when fuel is missing or no recipe matches, and that empty result
		// later blocks all consumption.
		ItemStack item = ItemStack.f_41583_;
		// All four corner pedestals must hold runic fuel
		if (itemFromBlockInventory(world, BlockPos.m_274561_(x + 1, y, z + 1), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:runic_fuel")))
				&& itemFromBlockInventory(world, BlockPos.m_274561_(x - 1, y, z - 1), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:runic_fuel")))
				&& itemFromBlockInventory(world, BlockPos.m_274561_(x + 1, y, z - 1), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:runic_fuel")))
				&& itemFromBlockInventory(world, BlockPos.m_274561_(x - 1, y, z + 1), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:runic_fuel")))) {
			// Declared locally so getResult can read the captured world and entity and return the
			// first match straight out of the loop.
			class CraftingResultHelper {
				public ItemStack getResult() {
					if (world instanceof Level _lvl) {
						RecipeManager _rcp = _lvl.m_7465_();
						// Recipes are tried in the order the recipe manager lists them, and the
						// first one whose ingredients 0–7 all accept menu slots 0–7 wins, so
						// overlapping recipes resolve by that order.
						for (RunicAltarCraftingRecipe recipe : _rcp.m_44013_(RunicAltarCraftingRecipe.Type.INSTANCE)) {
							NonNullList<Ingredient> ingredients = recipe.m_7527_();
							// Every recipe of this type needs at least eight ingredients, since
							// get(0) through get(7) are indexed directly. If the entity is not a
							// player, or its open menu is not a MenuAccessor, each slot is tested
							// as the empty stack, so only ingredients that accept an empty stack
							// can match.
							if (ingredients.get(0).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu
									? menu.getSlots().get(0).m_7993_()
									: ItemStack.f_41583_) && ingredients.get(1).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu
											? menu.getSlots().get(1).m_7993_()
											: ItemStack.f_41583_)
									&& ingredients.get(2).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(2).m_7993_()
											: ItemStack.f_41583_)
									&& ingredients.get(3).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(3).m_7993_()
											: ItemStack.f_41583_)
									&& ingredients.get(4).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(4).m_7993_()
											: ItemStack.f_41583_)
									&& ingredients.get(5).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(5).m_7993_()
											: ItemStack.f_41583_)
									&& ingredients.get(6).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(6).m_7993_()
											: ItemStack.f_41583_)
									&& ingredients.get(7).test(entity instanceof Player && ((Player) entity).f_36096_ instanceof CreracesModMenus.MenuAccessor menu
											? menu.getSlots().get(7).m_7993_()
											: ItemStack.f_41583_))
								return recipe.m_8043_(null);
						}
					}
					// Also returned on a non-Level accessor, where no recipe manager is reachable.
					return ItemStack.f_41583_;
				}
			}
			// Copied so the stack kept here is independent of the stack the recipe handed back.
			item = (new CraftingResultHelper()).getResult().m_41777_();
		}
		// Consume one of each ingredient and fuel, then add the result to slot 8
		if (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 8).m_41613_() < itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 8).m_41777_().m_41741_()) {
			// An air result means nothing was crafted, and this check keeps the ingredients and
			// fuel from being consumed in that case.
			if (item.m_41720_() != Blocks.f_50016_.m_5456_()) {
				// Because && binds tighter than ||, this reads as: slot 8 is air, or it has room
				// for one more and already holds the result's item. Example: slot 8 holds 63 of
				// the result with a max of 64, so 63 <= 63 passes and the slot becomes 64. Only
				// the item type is compared, not tag data.
				if (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 8).m_41613_() <= (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 8).m_41777_().m_41741_()) - 1
						&& itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 8).m_41777_().m_41720_() == item.m_41720_()
						|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 8).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_()) {
					{
						// Each block from here shrinks one slot by one on a copy and writes the
						// copy back with setStackInSlot; a handler that is not
						// IItemHandlerModifiable is left untouched.
						final int _slotid = 0;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									// Shrinking a stack of 1 leaves an empty stack, and writing it
									// back clears the slot.
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 1;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 2;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 3;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 4;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 5;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 6;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						// Slot 7 is the last ingredient slot; the next four blocks take fuel from
						// slot 0 of the same diagonal positions checked at the start.
						final int _slotid = 7;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						// Pedestal at (x+1, z+1); each pedestal loses exactly one fuel item per
						// craft.
						final int _slotid = 0;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x + 1, y, z + 1));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 0;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x - 1, y, z - 1));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 0;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x + 1, y, z - 1));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						final int _slotid = 0;
						final int _amount = 1;
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x - 1, y, z + 1));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable) {
									ItemStack _stk = capability.getStackInSlot(_slotid).m_41777_();
									_stk.m_41774_(_amount);
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _stk);
								}
							});
						}
					}
					{
						// Slot 8 is read after the shrinks, none of which touch it: an empty slot
						// gives 0 + 1 = 1, and a slot holding 10 gives 11.
						final int _slotid = 8;
						// Built from the result, so slot 8 is replaced by the result at the new
						// count rather than grown in place, and any tag on the old stack gives way
						// to the result's tag.
						final ItemStack _setstack = item.m_41777_();
						_setstack.m_41764_(itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 8).m_41613_() + 1);
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable)
									((IItemHandlerModifiable) capability).setStackInSlot(_slotid, _setstack);
							});
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the stack in slot sltid of the block entity at pos, or the empty stack when there is
	 * no block entity or it has no item-handler capability. The AtomicReference carries the value
	 * out of the ifPresent lambda, which cannot assign a local variable. The stack comes straight
	 * from the handler, so callers here only read it or copy it before changing anything.
	 */
	private static ItemStack itemFromBlockInventory(LevelAccessor world, BlockPos pos, int sltid) {
		AtomicReference<ItemStack> _retval = new AtomicReference<>(ItemStack.f_41583_);
		BlockEntity _ent = world.m_7702_(pos);
		if (_ent != null)
			_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(_character -> _retval.set(_character.getStackInSlot(sltid)));
		return _retval.get();
	}
}

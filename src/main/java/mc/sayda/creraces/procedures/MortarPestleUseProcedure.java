/*
 * Advances and resolves a grinding step on the block entity at a position each time it is called.
 * The block's persistent "stage" number counts up while slots 0 to 3 hold anything. Once it
 * reaches 7, the four input slots are matched against four tag-based recipes. A match adds one
 * matching powder to output slot 4, plays a grindstone sound and hands off to
 * MortarPestleClearProcedure. With no match a bass note plays and the stage drops back to 0. Every
 * slot read goes through itemFromBlockInventory and the stage read through getBlockNBTNumber, and
 * each of these looks the block entity up again.
 */
package mc.sayda.creraces.procedures;

import java.util.concurrent.atomic.AtomicReference;

import mc.sayda.creraces.init.CreracesModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

public class MortarPestleUseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Nothing happens once slot 4 holds 16 or more, so this code never grows the output stack
		// past 16.
		if (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41613_() < 16) {
			// A grind cycle starts at stage 0, and uses at stages 0 to 6 each add 1, so from 0 the
			// eighth use is the first to try a recipe. At stage 7 or more, a slot 4 holding
			// something that is neither air nor tagged powder makes the call do nothing, and the
			// stage stays where it is.
			if (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "stage") >= 7) {
				// The output must be empty (air) or already hold the summoning-powder tag. Each
				// recipe below also needs slot 4 empty or holding its own powder, so different
				// powder colours never mix in slot 4. The "<= 15" test repeats the outer
				// "< 16" check.
				if ((itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41613_() <= 15 && itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:summoning_powder"))))
						|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_()) {
					// The recipes are tried in order: base, then ranger, titan and rogue. A slot
					// set matching several of them gives the first match whose powder fits slot 4.
					// Each recipe needs one tagged ingredient and one tagged powder anywhere among
					// the four slots.
					if ((itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_() || itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == CreracesModItems.SUMMONING_POWDER.get()) && (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_ingredient")))
							|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_ingredient")))
							|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_ingredient")))
							|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_ingredient"))))
							&& (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:powder_base")))
									|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:powder_base")))
									|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:powder_base")))
									|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:powder_base"))))) {
						// The new count is the current slot 4 count plus one, so 5 powder become 6
						// and an empty slot with count 0 becomes 1. Because slot 4 was checked to
						// be air or this same powder, replacing the whole stack loses nothing.
						BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
						if (_ent != null) {
							int _slotid = 4;
							ItemStack _setstack = new ItemStack(CreracesModItems.SUMMONING_POWDER.get()).m_41777_();
							_setstack.m_41764_((int) itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41613_() + 1);
							// The stack is written only when the handler is modifiable; otherwise
							// slot 4 stays as it was, but the sound and the hand-off below still
							// run.
							_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
								if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
									_modHandlerEnt.setStackInSlot(_slotid, _setstack);
							});
						}
						// The same grindstone sound goes through one of two level calls, chosen by
						// the level's side check.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1, false);
							}
						}
						// Runs after the output is written, so it sees slot 4 already holding the
						// new powder.
						MortarPestleClearProcedure.execute(world, x, y, z);
					} else {
						// Ranger recipe, tried only when the base recipe failed: it needs a
						// ranger-tagged ingredient and a "creraces:base_powder" item among slots 0
						// to 3, and slot 4 must be empty or hold green powder. The base recipe's
						// powder tag is "creraces:powder_base", not this one.
						if ((itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_() || itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == CreracesModItems.SUMMONING_POWDER_GREEN.get()) && (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:ranger_ingredient")))
								|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:ranger_ingredient")))
								|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:ranger_ingredient")))
								|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:ranger_ingredient"))))
								&& (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
										|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
										|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
										|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder"))))) {
							BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
							if (_ent != null) {
								int _slotid = 4;
								ItemStack _setstack = new ItemStack(CreracesModItems.SUMMONING_POWDER_GREEN.get()).m_41777_();
								_setstack.m_41764_((int) itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41613_() + 1);
								_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
									if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
										_modHandlerEnt.setStackInSlot(_slotid, _setstack);
								});
							}
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1, false);
								}
							}
							MortarPestleClearProcedure.execute(world, x, y, z);
						} else {
							// Titan recipe: it has the same shape as the ranger check but uses the
							// titan ingredient tag, and brown powder is the only non-empty output
							// it allows.
							if ((itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_() || itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == CreracesModItems.SUMMONING_POWDER_BROWN.get()) && (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:titan_ingredient")))
									|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:titan_ingredient")))
									|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:titan_ingredient")))
									|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:titan_ingredient"))))
									&& (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
											|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
											|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
											|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder"))))) {
								BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
								if (_ent != null) {
									int _slotid = 4;
									ItemStack _setstack = new ItemStack(CreracesModItems.SUMMONING_POWDER_BROWN.get()).m_41777_();
									_setstack.m_41764_((int) itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41613_() + 1);
									_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
										if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
											_modHandlerEnt.setStackInSlot(_slotid, _setstack);
									});
								}
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1, false);
									}
								}
								MortarPestleClearProcedure.execute(world, x, y, z);
							} else {
								// Rogue recipe, the last one tried: it needs the rogue ingredient
								// tag and "creraces:base_powder", and slot 4 must be empty or hold
								// purple powder.
								if ((itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_() || itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41777_().m_41720_() == CreracesModItems.SUMMONING_POWDER_PURPLE.get()) && (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:rogue_ingredient")))
										|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:rogue_ingredient")))
										|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:rogue_ingredient")))
										|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:rogue_ingredient"))))
										&& (itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
												|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
												|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))
												|| itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder"))))) {
									BlockEntity _ent = world.m_7702_(BlockPos.m_274561_(x, y, z));
									if (_ent != null) {
										int _slotid = 4;
										ItemStack _setstack = new ItemStack(CreracesModItems.SUMMONING_POWDER_PURPLE.get()).m_41777_();
										_setstack.m_41764_((int) itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 4).m_41613_() + 1);
										_ent.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
											if (capability instanceof IItemHandlerModifiable _modHandlerEnt)
												_modHandlerEnt.setStackInSlot(_slotid, _setstack);
										});
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1);
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.grindstone.use")), SoundSource.BLOCKS, 1, 1, false);
										}
									}
									MortarPestleClearProcedure.execute(world, x, y, z);
								} else {
									// no recipe matched: signal failure and restart the grinding stage
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.BLOCKS, 1, 1);
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.BLOCKS, 1, 1, false);
										}
									}
									// This branch also runs when the inputs fit a recipe but slot
									// 4 holds another recipe's powder, for example green powder in
									// slot 4 with base inputs. The block state is read so that the
									// same value can be passed as both the old and the new state
									// to the level call after the write. With the stage back at 0,
									// seven more uses must count up before the next attempt.
									if (!world.m_5776_()) {
										BlockPos _bp = BlockPos.m_274561_(x, y, z);
										BlockEntity _blockEntity = world.m_7702_(_bp);
										BlockState _bs = world.m_8055_(_bp);
										if (_blockEntity != null)
											_blockEntity.getPersistentData().m_128347_("stage", 0);
										if (world instanceof Level _level)
											_level.m_7260_(_bp, _bs, _bs, 3);
									}
								}
							}
						}
					}
				}
			} else {
				// Counting needs at least one of slots 0 to 3 to be non-air and runs only off the
				// client side; with all four empty the stage stays put. Each call adds exactly 1
				// to the stored number, so 6 becomes 7 and the next call grinds.
				if ((!(itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 0).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_()) || !(itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 1).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_())
						|| !(itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 2).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_()) || !(itemFromBlockInventory(world, BlockPos.m_274561_(x, y, z), 3).m_41777_().m_41720_() == Blocks.f_50016_.m_5456_()))
						&& !world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(x, y, z);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128347_("stage", (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "stage") + 1));
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
			}
		}
	}

	/**
	 * Returns the stack in slot sltid of the block entity's item handler. The AtomicReference lets
	 * the capability lambda pass the stack out. With no block entity or no capability, the initial
	 * fallback stack is returned.
	 */
	private static ItemStack itemFromBlockInventory(LevelAccessor level, BlockPos pos, int sltid) {
		BlockEntity blockEntity = level.m_7702_(pos);
		AtomicReference<ItemStack> retval = new AtomicReference<>(ItemStack.f_41583_);
		if (blockEntity != null)
			blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(cap -> retval.set(cap.getStackInSlot(sltid)));
		return retval.get();
	}

	/**
	 * Reads a number from the block entity's persistent data under the given key. It returns -1
	 * when there is no block entity at all, which the stage test treats as below 7.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128459_(tag);
		return -1;
	}
}

/*
 * Recomputes four player stats, AP, AD, AH and CR, from the first six slots of the player's open
 * menu and copies them onto four matching registered attributes. execute only queues the work
 * through CreracesMod.queueServerWork. The queued task first checks whether any non-empty item
 * appears in two of the six slots. If so, all four stats become zero; otherwise each stat is the
 * sum of a double read from every slot stack's tag through tagDouble, and AH is then clamped to
 * the configured AHCAP. The stats are stored in the PLAYER_VARIABLES_CAPABILITY object and read
 * back from it when the attributes are set, so the attributes get this run's values, and
 * ItemStatUpdateProcedure.execute runs last.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps no fields of its own: everything it reads or writes lives in the entity's open menu, its
 * player-variables capability and its attributes.
 */
public class CheckItemsProcedure {
	/**
	 * Slots are read only when entity is a Player whose f_36096_ menu implements
	 * CreracesModMenus.MenuAccessor, and that slot list must hold at least six entries because
	 * indices 0 to 5 are fetched; in any other case every slot expression yields
	 * ItemStack.f_41583_ instead.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// The null check happens before anything is queued, so no task is ever scheduled for a
		// null entity.
		if (entity == null)
			return;
		// The body runs later through queueServerWork with a delay argument of 1, not inside this
		// call, so the slots are read as they stand when the task runs. The condition that follows
		// tests each slot 0 to 5 against the five others by identity. For example, slots 1 and 4
		// holding the same item make it true. Two slots both holding the Blocks.f_50016_ item do
		// not, because each clause also requires its own slot to differ from that item. The test
		// is symmetric, so every pair is compared twice.
		CreracesMod.queueServerWork(1, () -> {
			// A non-empty item that also sits in another slot resets all stats to zero
			if (((((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
					== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
					|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
					|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
					|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
					|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_())
					&& ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_())
					|| ((((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_())
							&& ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_())
					|| ((((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_())
							&& ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_())
					|| ((((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_())
							&& ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_())
					|| ((((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_())
							&& ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_())
					|| ((((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_()
							== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_).m_41720_()
							|| ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_()
									== ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_).m_41720_())
							&& ((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_())) {
				// In the duplicate branch each stat is zeroed in its own ifPresent block followed
				// by its own sync, so this path syncs four times. If the entity lacks the
				// capability, all four writes are silently skipped, and the attribute step reads a
				// freshly built PlayerVariables instead.
				double _setval = 0;
				// ifPresent runs the lambda only when the entity carries the capability. The
				// lambda captures _setval, which is why the value is held in a separate local.
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AP = _setval;
					// The sync follows every single field write, so the four stats are sent one at
					// a time rather than once for the whole group.
					capability.syncPlayerVariables(entity);
				});
				// AD is reset exactly like AP, in its own lookup and its own sync.
				double _setval2 = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AD = _setval2;
					capability.syncPlayerVariables(entity);
				});
				// AH is zeroed here and never reaches the AHCAP comparison, which exists only in
				// the else branch.
				double _setval3 = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AH = _setval3;
					capability.syncPlayerVariables(entity);
				});
				// CR is the last of the four; after this block the branch ends and control goes to
				// the attribute updates.
				double _setval4 = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CR = _setval4;
					capability.syncPlayerVariables(entity);
				});
			} else {
				// AP is the sum of the "apValue" doubles of slots 0 to 5, and a stack with no tag
				// adds 0. Example: slots holding 2, 3, 0, no tag, 1 and 4 give AP = 10. Each term
				// re-evaluates the full menu expression, so the player and the menu are looked up
				// again for every slot.
				double value = tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_), "apValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_), "apValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_), "apValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_), "apValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_), "apValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_), "apValue");
				// The sum is copied into a local for the capability lambda to capture, matching
				// the pattern used for every stat.
				double _setval = value;
				// The write happens only if the capability is present; otherwise the computed sum
				// is discarded and the attribute later reads a default object.
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AP = _setval;
					capability.syncPlayerVariables(entity);
				});
				// AD is built the same way from the "adValue" key of the six slots, with the same
				// zero contribution from stacks that have no tag.
				double value2 = tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_), "adValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_), "adValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_), "adValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_), "adValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_), "adValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_), "adValue");
				// Copied for capture by the lambda below, like _setval above.
				double _setval2 = value2;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AD = _setval2;
					capability.syncPlayerVariables(entity);
				});
				// AH is summed from "ahValue" without any limit. It is written and synced at full
				// size first, and only then checked against AHCAP below, so an over-cap value is
				// synced once before it is corrected.
				double value3 = tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_), "ahValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_), "ahValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_), "ahValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_), "ahValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_), "ahValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_), "ahValue");
				// The unclamped AH sum is what gets stored at this point.
				double _setval3 = value3;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.AH = _setval3;
					// This sync can carry an AH above AHCAP. The clamp below then sends a second
					// sync with the capped value.
					capability.syncPlayerVariables(entity);
				});
				// CR comes from "crValue" across the six slots in the same way; no cap is applied
				// to CR, AP or AD here.
				double value4 = tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(0).m_7993_() : ItemStack.f_41583_), "crValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(1).m_7993_() : ItemStack.f_41583_), "crValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(2).m_7993_() : ItemStack.f_41583_), "crValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(3).m_7993_() : ItemStack.f_41583_), "crValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(4).m_7993_() : ItemStack.f_41583_), "crValue")
						+ tagDouble(((entity instanceof Player _plr ? _plr.f_36096_ : null) instanceof CreracesModMenus.MenuAccessor _accessor ? _accessor.getSlots().get(5).m_7993_() : ItemStack.f_41583_), "crValue");
				// The local is captured by the CR lambda just as the other three sums are.
				double _setval4 = value4;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.CR = _setval4;
					capability.syncPlayerVariables(entity);
				});
				// AH is read back from the capability rather than taken from value3. If the
				// capability is missing, the comparison uses a new PlayerVariables, whose write
				// below would also be skipped. The test is strict: with a cap of 40, an AH of 50
				// becomes 40, while 40 or 30 stays unchanged.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new).AH > CreracesCommonConfiguration.AHCAP.get()) {
					// AHCAP.get() is called a second time here instead of reusing the value from
					// the comparison.
					double _setval5 = CreracesCommonConfiguration.AHCAP.get();
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						// Only AH is overwritten; the other three stats keep the sums stored
						// above.
						capability.AH = _setval5;
						// This is the second AH sync of the run, sent only when the clamp applies.
						capability.syncPlayerVariables(entity);
					});
				}
			}
			((LivingEntity) entity)
					.m_21051_(ForgeRegistries.ATTRIBUTES
							.getValue(ResourceLocation.parse("creraces:ap")))
					.m_22100_(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).AP);
			((LivingEntity) entity)
					.m_21051_(ForgeRegistries.ATTRIBUTES
							.getValue(ResourceLocation.parse("creraces:ad")))
					.m_22100_(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).AD);
			((LivingEntity) entity)
					.m_21051_(ForgeRegistries.ATTRIBUTES
							.getValue(ResourceLocation.parse("creraces:ah")))
					.m_22100_(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).AH);
			((LivingEntity) entity)
					.m_21051_(ForgeRegistries.ATTRIBUTES
							.getValue(ResourceLocation.parse("creraces:cr")))
					.m_22100_(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).CR);
			// The preceding statements cast entity to LivingEntity and set the attributes
			// registered as creraces:ap, creraces:ad, creraces:ah and creraces:cr from the
			// capability's AP, AD, AH and CR, each fetched through ForgeRegistries.ATTRIBUTES by
			// name. This call comes after all four, inside the same queued task, so it is ordered
			// after the attribute writes.
			ItemStatUpdateProcedure.execute(entity);
		});
	}

	/**
	 * Used for every term of the four sums; a stack is read only, never modified.
	 */
	private static double tagDouble(ItemStack stack, String key) {
		// The tag is fetched once and checked for null before any key lookup.
		CompoundTag tag = stack.m_41783_();
		// A stack whose tag is null contributes 0. When a tag exists, the result is whatever the
		// CompoundTag lookup returns for key, including for a key the tag lacks.
		return tag == null ? 0 : tag.m_128459_(key);
	}
}

/*
 * Raises the skill4Level value stored on the item in slot 0 of the player's open menu, and pays
 * for each raise with SkillPoints from the player capability. The item in that slot decides the
 * limit: CORE_1 to CORE_4 allow raises while the level is below 2, 4, 6 and 8, and CORE_5 has no
 * limit and costs nothing in creative mode. Going from level n to n+1 costs GOLEMCOST times (n+1).
 * The cost is checked before the raise, then deducted and synced after it.
 * GolemAttributeUpdateProcedure runs at the end whether or not anything changed.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.GolemCommonConfiguration;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;

public class Skill4RankupProcedure {
	/**
	 * Does nothing for a null entity; otherwise at most one core branch runs, because the checks
	 * form an else-if chain on the slot's item.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Every read of the slot uses this same expression: slot 0 of the open container when it
		// is a MenuAccessor, otherwise the empty stack. With no such menu, none of the core items
		// match and only the final attribute update runs.
		if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
				? menu.getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_1.get()) {
			// The limit is tested on the current level, so CORE_1 allows raises from 0 and from 1,
			// ending at 2. A stack whose tag has no skill4Level yet reads as 0. Example with
			// GOLEMCOST 10 and level 1: the cost is 10 * (1 + 1) = 20, so at least 20 SkillPoints
			// are needed.
			if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
					? menu.getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") < 2
					&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
									.get()
									* ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
											? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")
											+ 1)) {
				(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
						? menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_).m_41784_()
						.m_128347_("skill4Level",
								(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
										? menu.getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") + 1);
				{
					// This runs after the new level was written, so multiplying by the new level
					// charges exactly the GOLEMCOST * (old level + 1) that was checked. Moving
					// this block above the write would charge one step less. Continuing the
					// example: the level becomes 2 and SkillPoints drop by 10 * 2 = 20.
					double _setval = entity
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get() * (entity instanceof Player player
									&& player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level");
					// The new value is stored and synced only when the capability is present. When
					// it is absent, the checks above ran on a fresh default PlayerVariables and
					// nothing is written back, although the stack's level was still raised.
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
				? menu.getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_2.get()) {
			// Same steps as CORE_1 with a limit of 4, so levels 0 to 3 can be raised.
			if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
					? menu.getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") < 4
					&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
									.get()
									* ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
											? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")
											+ 1)) {
				(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
						? menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_).m_41784_()
						.m_128347_("skill4Level",
								(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
										? menu.getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") + 1);
				{
					double _setval = entity
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get() * (entity instanceof Player player
									&& player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
				? menu.getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_3.get()) {
			// Same steps with a limit of 6, so levels 0 to 5 can be raised.
			if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
					? menu.getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") < 6
					&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
									.get()
									* ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
											? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")
											+ 1)) {
				(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
						? menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_).m_41784_()
						.m_128347_("skill4Level",
								(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
										? menu.getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") + 1);
				{
					double _setval = entity
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get() * (entity instanceof Player player
									&& player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
				? menu.getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_4.get()) {
			// Same steps with a limit of 8, so levels 0 to 7 can be raised.
			if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
					? menu.getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") < 8
					&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
									.get()
									* ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
											? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")
											+ 1)) {
				(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
						? menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_).m_41784_()
						.m_128347_("skill4Level",
								(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
										? menu.getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") + 1);
				{
					double _setval = entity
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get() * (entity instanceof Player player
									&& player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
				? menu.getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_5.get()) {
			// Creative mode short-circuits the cost comparison. Any other mode, including null,
			// must meet the same GOLEMCOST * (level + 1) rule as the other cores.
			if (getEntityGameType(entity) == GameType.CREATIVE
					|| entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
									.get()
									* ((entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
											? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")
											+ 1)) {
			(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
					? menu.getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_()
					.m_128347_("skill4Level",
							(entity instanceof Player player && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu
									? menu.getSlots().get(0).m_7993_()
									: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") + 1);
			// For CORE_5 the level is raised with no cap. Outside creative mode SkillPoints are
			// checked and deducted. A null game mode, when it cannot be determined, is also charged.
			if (getEntityGameType(entity) != GameType.CREATIVE) {
				{
					// Same deduction as the capped cores, using the level after the raise; for
					// example, going from 4 to 5 with GOLEMCOST 10 costs 50.
					double _setval = entity
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get() * (entity instanceof Player player
									&& player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu ? menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_).m_41784_().m_128459_("skill4Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			}
		}
		// Reached on every call with a non-null entity, whether or not a level was raised or a
		// core matched.
		GolemAttributeUpdateProcedure.execute(world, entity);
	}

	// Game mode of the player on either logical side, or null if it cannot be determined
	private static GameType getEntityGameType(Entity entity) {
		// On the server side the mode is read straight from the ServerPlayer.
		if (entity instanceof ServerPlayer serverPlayer)
			return serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player player && player.m_9236_().m_5776_()) {
			// On the client side the mode comes from the PlayerInfo looked up by the player's
			// profile id. If that lookup finds nothing, the method falls through to null.
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		// Null also covers a non-player entity and any Player that is neither a ServerPlayer nor
		// on a client-side level; the CORE_5 branch treats null as not creative.
		return null;
	}
}

/*
 * Spends a player's SkillPoints to raise the skill3Level value stored on the stack in slot 0 of
 * the player's open menu. The core item in that slot decides the cap and the charging rule.
 * execute picks one branch by that item and checks the cap and that SkillPoints cover GOLEMCOST
 * times the next level. It then writes the new level, takes the same amount from the player
 * variables and syncs them. getEntityGameType supplies the creative test, which only the CORE_5
 * branch uses, and every non-null call ends in GolemAttributeUpdateProcedure, so callers need no
 * separate refresh.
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

/**
 * Raises the "skill3Level" tag on the item in slot 0 of the player's open mod menu, paying for it
 * from the player's SkillPoints. The core item in that slot sets the level cap: CORE_1 caps at 2,
 * CORE_2 at 4, CORE_3 at 6 and CORE_4 at 8. CORE_5 has no cap, and creative players need no points.
 */
public class Skill3RankupProcedure {
	/**
	 * Every read of the slot repeats the same pattern match, so each expression sees the stack as
	 * it is at that moment. For a non-Player entity, or a menu that is not a MenuAccessor, it
	 * falls back to ItemStack.f_41583_.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns here, before the attribute update at the end is reached.
		if (entity == null)
			return;
		// The branches are tested in order from CORE_1 to CORE_5, and at most one of them runs.
		// Any other item in slot 0 leaves both the level and the points unchanged.
		if ((entity instanceof Player _plr
				&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
						? _menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_)
						.m_41720_() == CreracesModItems.CORE_1.get()) {
			// Both conditions must hold: the level must be below the cap of 2, and SkillPoints
			// must reach GOLEMCOST times the level being bought. With GOLEMCOST 5 and level 1 the
			// cost is 5 * (1 + 1) = 10, so 10 points pass and 9 fail. When the capability is
			// absent, the check reads a freshly built PlayerVariables instead.
			if ((entity instanceof Player _plr
					&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
							? _menu.getSlots().get(0).m_7993_()
							: ItemStack.f_41583_)
							.m_41784_().m_128459_("skill3Level") < 2
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
							.get()
							* ((entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
											? _menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_)
											.m_41784_().m_128459_("skill3Level") + 1)) {
				(entity instanceof Player _plr
						&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
								? _menu.getSlots().get(0).m_7993_()
								: ItemStack.f_41583_)
								.m_41784_().m_128347_("skill3Level",
										(entity instanceof Player _plr
												&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
														? _menu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_)
														.m_41784_().m_128459_("skill3Level")
												+ 1);
				{
					// The charge is computed after the level was written, so it multiplies by the
					// new level and equals the amount checked above: going from level 1 to 2 costs
					// 5 * 2 = 10. Moving this block above the increment would charge one level's
					// worth too little.
					final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get()
									* (entity instanceof Player _plr
											&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
													? _menu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_)
													.m_41784_().m_128459_("skill3Level");
					// The new total is stored only when the capability exists, and
					// syncPlayerVariables runs right after the write so the synced state carries
					// it. If the check passed on a default object, the level still rises but no
					// points are taken.
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player _plr
				&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
						? _menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_)
						.m_41720_() == CreracesModItems.CORE_2.get()) {
			// Same rule as the CORE_1 branch with a cap of 4, so levels 0 to 3 can still be
			// bought.
			if ((entity instanceof Player _plr
					&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
							? _menu.getSlots().get(0).m_7993_()
							: ItemStack.f_41583_)
							.m_41784_().m_128459_("skill3Level") < 4
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
							.get() * ((entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
											? _menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_)
											.m_41784_().m_128459_("skill3Level") + 1)) {
				(entity instanceof Player _plr
						&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
								? _menu.getSlots().get(0).m_7993_()
								: ItemStack.f_41583_)
								.m_41784_().m_128347_("skill3Level",
										(entity instanceof Player _plr
												&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
														? _menu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_)
														.m_41784_().m_128459_("skill3Level")
												+ 1);
				{
					final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get()
									* (entity instanceof Player _plr
											&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
													? _menu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_)
													.m_41784_().m_128459_("skill3Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player _plr
				&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
						? _menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_)
						.m_41720_() == CreracesModItems.CORE_3.get()) {
			// Same rule with a cap of 6.
			if ((entity instanceof Player _plr
					&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
							? _menu.getSlots().get(0).m_7993_()
							: ItemStack.f_41583_)
							.m_41784_().m_128459_("skill3Level") < 6
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
							.get() * ((entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
											? _menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_)
											.m_41784_().m_128459_("skill3Level") + 1)) {
				(entity instanceof Player _plr
						&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
								? _menu.getSlots().get(0).m_7993_()
								: ItemStack.f_41583_)
								.m_41784_().m_128347_("skill3Level",
										(entity instanceof Player _plr
												&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
														? _menu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_)
														.m_41784_().m_128459_("skill3Level")
												+ 1);
				{
					final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get()
									* (entity instanceof Player _plr
											&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
													? _menu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_)
													.m_41784_().m_128459_("skill3Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player _plr
				&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
						? _menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_)
						.m_41720_() == CreracesModItems.CORE_4.get()) {
			// Same rule with a cap of 8.
			if ((entity instanceof Player _plr
					&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
							? _menu.getSlots().get(0).m_7993_()
							: ItemStack.f_41583_)
							.m_41784_().m_128459_("skill3Level") < 8
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
							.get() * ((entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
											? _menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_)
											.m_41784_().m_128459_("skill3Level") + 1)) {
				(entity instanceof Player _plr
						&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
								? _menu.getSlots().get(0).m_7993_()
								: ItemStack.f_41583_)
								.m_41784_().m_128347_("skill3Level",
										(entity instanceof Player _plr
												&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
														? _menu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_)
														.m_41784_().m_128459_("skill3Level")
												+ 1);
				{
					final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get()
									* (entity instanceof Player _plr
											&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
													? _menu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_)
													.m_41784_().m_128459_("skill3Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else if ((entity instanceof Player _plr
				&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
						? _menu.getSlots().get(0).m_7993_()
						: ItemStack.f_41583_)
						.m_41720_() == CreracesModItems.CORE_5.get()) {
			// The order of the test matters: a creative player passes before SkillPoints is read,
			// so any point total, even zero or negative, is enough.
			if (getEntityGameType(entity) == GameType.CREATIVE
					|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints >= GolemCommonConfiguration.GOLEMCOST
							.get() * ((entity instanceof Player _plr
									&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
											? _menu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_)
											.m_41784_().m_128459_("skill3Level") + 1)) {
			(entity instanceof Player _plr
					&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
							? _menu.getSlots().get(0).m_7993_()
							: ItemStack.f_41583_)
							.m_41784_().m_128347_("skill3Level",
									(entity instanceof Player _plr
											&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
													? _menu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_)
													.m_41784_().m_128459_("skill3Level")
											+ 1);
			// A null game type, such as a player with no client-side info, is not CREATIVE and is
			// charged. The level has no cap, and non-creative players need GOLEMCOST times
			// (level + 1) points before it rises.
			if (getEntityGameType(entity) != GameType.CREATIVE) {
				{
					// Same charge as in the capped branches, again using the level that was just
					// written, so it equals the amount tested above.
					final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints
							- GolemCommonConfiguration.GOLEMCOST.get()
									* (entity instanceof Player _plr
											&& _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu
													? _menu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_)
													.m_41784_().m_128459_("skill3Level");
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			}
		}
		// Runs on every path past the null check, including when no level was bought or no branch
		// matched, so attributes are recalculated on each call.
		GolemAttributeUpdateProcedure.execute(world, entity);
	}

	/**
	 * Returns the game mode of a server-side player. For a client-side player it returns the mode
	 * from the PlayerInfo found by the id from m_36316_(). Any other entity, or a missing
	 * PlayerInfo, gives null.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer) {
			return _serverPlayer.f_8941_.m_9290_();
		} else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			// The lookup can return null, so the result is checked before it is used.
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		// Null never equals GameType.CREATIVE, so callers treat an unknown mode as non-creative.
		return null;
	}
}

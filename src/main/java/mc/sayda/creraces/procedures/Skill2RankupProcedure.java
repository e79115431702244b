/*
 * Buys one level of skill2Level, which is stored as a double in the tag of the item in slot 0 of
 * the player's open menu. The points come from the player-variables capability. Which core item
 * sits in the slot sets the cap: CORE_1 to CORE_4 allow levels below 2, 4, 6 and 8. CORE_5 has no
 * cap and is free in creative mode. A purchase first checks the points, then raises the level,
 * then deducts the cost and syncs the variables. The golem attribute update runs after every call
 * on a non-null entity, whether or not a level was bought.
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

public class Skill2RankupProcedure {
	/**
	 * Each read of the slot stack builds a new lookup expression rather than using a local, so
	 * every check and write below targets whatever is in slot 0 at that moment. Only the first
	 * core branch that matches the slot's item runs.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns here, before the attribute update at the end.
		if (entity == null)
			return;
		// The slot is read only when the entity is a Player whose container menu implements
		// MenuAccessor. Otherwise ItemStack.EMPTY is used, which matches none of the core items,
		// so no branch runs.
		if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
				? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_1.get()) {
			// CORE_1 cap: only levels 0 and 1 may rise, so the highest level reachable through
			// this item is 2. A stack with no skill2Level entry reads as 0.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") < 2) {
				// Cost check: the balance must cover GOLEMCOST times the level being bought. For
				// example, with a cost of 3 and a current level of 1, buying level 2 needs at
				// least 6 points. If the capability is absent, the check runs against a fresh
				// default PlayerVariables.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
						.SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get()
								* ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1))) {
					{
						(entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
								? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
								: ItemStack.f_41583_).m_41784_().m_128347_("skill2Level", (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1);
					}
					{
						// The level was already raised in the block above, so multiplying by the
						// new level charges exactly the amount that was checked. With a cost of 3,
						// level 1 becomes 2 and 3 × 2 = 6 points are removed. Swapping the two
						// blocks would charge one step too little.
						final double _setval = entity
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
								.SkillPoints
								- (GolemCommonConfiguration.GOLEMCOST.get()
										* (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
												? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
												: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level"));
						// The new balance is written and synced only when the capability is
						// present. Without it, the level on the stack still rises but no points
						// are deducted.
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
				? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_2.get()) {
			// CORE_2 uses the same check, increment and deduction as CORE_1, with a cap of 4:
			// levels 0 to 3 may rise.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") < 4) {
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
						.SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get()
								* ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1))) {
					{
						(entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
								? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
								: ItemStack.f_41583_).m_41784_().m_128347_("skill2Level", (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1);
					}
					{
						final double _setval = entity
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
								.SkillPoints
								- (GolemCommonConfiguration.GOLEMCOST.get()
										* (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
												? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
												: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level"));
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
				? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_3.get()) {
			// CORE_3 uses the same steps with a cap of 6: levels 0 to 5 may rise.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") < 6) {
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
						.SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get()
								* ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1))) {
					{
						(entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
								? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
								: ItemStack.f_41583_).m_41784_().m_128347_("skill2Level", (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1);
					}
					{
						final double _setval = entity
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
								.SkillPoints
								- (GolemCommonConfiguration.GOLEMCOST.get()
										* (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
												? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
												: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level"));
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
				? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_4.get()) {
			// CORE_4 uses the same steps with a cap of 8: levels 0 to 7 may rise.
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
					? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
					: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") < 8) {
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
						.SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get()
								* ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1))) {
					{
						(entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
								? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
								: ItemStack.f_41583_).m_41784_().m_128347_("skill2Level", (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1);
					}
					{
						final double _setval = entity
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
								.SkillPoints
								- (GolemCommonConfiguration.GOLEMCOST.get()
										* (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
												? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
												: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level"));
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
				? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
				: ItemStack.f_41583_).m_41720_() == CreracesModItems.CORE_5.get()) {
			// There is no level cap here. Creative mode skips the points check through the
			// short-circuiting ||. getEntityGameType can return null, which is not CREATIVE, so
			// such players still need the points.
			if (getEntityGameType(entity) == GameType.CREATIVE || entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
					.SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get()
							* ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
									? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
									: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1))) {
			{
				(entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
						? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
						: ItemStack.f_41583_).m_41784_().m_128347_("skill2Level", (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
								? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
								: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") + 1);
			}
			// CORE_5 raises the level with no cap. Outside creative mode the points balance is
			// checked and the points are deducted. An unknown game mode (null) is not CREATIVE,
			// so the check and the cost still apply.
			if (getEntityGameType(entity) != GameType.CREATIVE) {
				final double _setval = entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints
						- (GolemCommonConfiguration.GOLEMCOST.get()
								* (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor
										? ((CreracesModMenus.MenuAccessor) _plr.f_36096_).getSlots().get(0).m_7993_()
										: ItemStack.f_41583_).m_41784_().m_128459_("skill2Level"));
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SkillPoints = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			}
		}
		// This runs after any branch or none, so the attributes are recomputed from the current
		// state even when nothing was bought.
		GolemAttributeUpdateProcedure.execute(world, entity);
	}

	/**
	 * Returns the entity's game mode, read through whichever side the call runs on, or null when
	 * it cannot be determined.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer) {
			// On the server, the mode comes from the player's own game mode manager.
			return _serverPlayer.f_8941_.m_9290_();
		} else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			// On a client-side level, the mode is looked up in the client connection's player
			// list, keyed by the player's profile id. A player missing from that list gets null.
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		// This covers non-players, a Player that is not a ServerPlayer on a non-client level, and
		// a player missing from the client's list.
		return null;
	}
}

/*
 * Upgrades the first skill of the core item in slot 0 of the player's open menu, paying with
 * SkillPoints from the player-variables capability. The item in that slot picks one of five
 * branches. Cores 1 to 4 each first need the skill1Level tag below a cap, and every branch then
 * needs SkillPoints of at least GOLEMCOST times the next level. On success the tag is raised
 * first, the charge is worked out from the raised tag, and the new total is written and synced.
 * GolemAttributeUpdateProcedure runs at the end whatever happened before it.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;

/**
 * Raises the skill1Level tag on the item in slot 0 of the player's open menu and pays for it from
 * the player's SkillPoints. Each core item has its own level cap, and the final core has no cap.
 */
public class Skill1RankupProcedure {
	/**
	 * Every item lookup in this method resolves slot 0 of the player's open menu again from
	 * scratch. A non-player entity, or an open menu that is not a MenuAccessor, reads
	 * ItemStack.f_41583_ instead, and the core comparisons are made against that stack's item.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns here, so the attribute update at the end is skipped as well.
		if (entity == null)
			return;
		if ((entity instanceof Player _plr
				? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
				: ItemStack.f_41583_)
				.m_41720_() == CreracesModItems.CORE_1.get()) {
			// Core 1 allows a raise only while the tag is below 2, so a level of 1 may still rise
			// to 2. Once the tag is at 2, this branch leaves both the tag and the points
			// unchanged.
			if ((entity instanceof Player _plr
					? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
					: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") < 2) {
				// The price of a level grows with the level. With GOLEMCOST 10 and skill1Level 1,
				// at least 10 * 2 = 20 points are needed. If the player has no capability, the
				// check reads a fresh PlayerVariables object instead.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get())
								* ((entity instanceof Player _plr
										? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
										: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1)) {
					(entity instanceof Player _plr
							? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
							: ItemStack.f_41583_).m_41784_().m_128347_("skill1Level",
									(entity instanceof Player _plr
											? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
													? _mnu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_
											: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1);
					{
						// This runs after the tag has been raised, so the tag read here already
						// holds the new level, and the charge equals the amount checked above. For
						// example, 25 points at old level 1 with GOLEMCOST 10 leave 25 - 10 * 2 =
						// 5. Reading the tag before the raise would charge one level less than was
						// checked.
						final double _tagValue = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints)
								- (GolemCommonConfiguration.GOLEMCOST.get())
										* (entity instanceof Player _plr
												? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
														? _mnu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_
												: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level");
						// The new total is stored and synced through syncPlayerVariables only when
						// the capability is present. Without it, the tag on the item has still
						// been raised.
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _tagValue;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr
				? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
				: ItemStack.f_41583_)
				.m_41720_() == CreracesModItems.CORE_2.get()) {
			// Core 2 repeats the core 1 steps with a cap of 4.
			if ((entity instanceof Player _plr
					? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
					: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") < 4) {
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get())
								* ((entity instanceof Player _plr
										? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
										: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1)) {
					(entity instanceof Player _plr
							? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
							: ItemStack.f_41583_).m_41784_().m_128347_("skill1Level",
									(entity instanceof Player _plr
											? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
													? _mnu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_
											: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1);
					{
						final double _tagValue = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints)
								- (GolemCommonConfiguration.GOLEMCOST.get())
										* (entity instanceof Player _plr
												? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
														? _mnu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_
												: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level");
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _tagValue;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr
				? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
				: ItemStack.f_41583_)
				.m_41720_() == CreracesModItems.CORE_3.get()) {
			// Core 3 repeats the same steps with a cap of 6.
			if ((entity instanceof Player _plr
					? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
					: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") < 6) {
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get())
								* ((entity instanceof Player _plr
										? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
										: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1)) {
					(entity instanceof Player _plr
							? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
							: ItemStack.f_41583_).m_41784_().m_128347_("skill1Level",
									(entity instanceof Player _plr
											? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
													? _mnu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_
											: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1);
					{
						final double _tagValue = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints)
								- (GolemCommonConfiguration.GOLEMCOST.get())
										* (entity instanceof Player _plr
												? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
														? _mnu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_
												: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level");
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _tagValue;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr
				? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
				: ItemStack.f_41583_)
				.m_41720_() == CreracesModItems.CORE_4.get()) {
			// Core 4 repeats the same steps with a cap of 8.
			if ((entity instanceof Player _plr
					? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
					: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") < 8) {
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get())
								* ((entity instanceof Player _plr
										? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
										: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1)) {
					(entity instanceof Player _plr
							? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
							: ItemStack.f_41583_).m_41784_().m_128347_("skill1Level",
									(entity instanceof Player _plr
											? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
													? _mnu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_
											: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1);
					{
						final double _tagValue = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints)
								- (GolemCommonConfiguration.GOLEMCOST.get())
										* (entity instanceof Player _plr
												? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
														? _mnu.getSlots().get(0).m_7993_()
														: ItemStack.f_41583_
												: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level");
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SkillPoints = _tagValue;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			}
		} else if ((entity instanceof Player _plr
				? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
				: ItemStack.f_41583_)
				.m_41720_() == CreracesModItems.CORE_5.get()) {
			// The || short-circuits. In creative mode the points comparison is skipped, so the
			// raise goes ahead even when SkillPoints are below the price.
			if (getEntityGameType(entity) == GameType.CREATIVE || entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints >= (GolemCommonConfiguration.GOLEMCOST.get())
							* ((entity instanceof Player _plr
									? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
									: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1)) {
			(entity instanceof Player _plr
					? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_
					: ItemStack.f_41583_).m_41784_().m_128347_("skill1Level",
							(entity instanceof Player _plr
									? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
											? _mnu.getSlots().get(0).m_7993_()
											: ItemStack.f_41583_
									: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level") + 1);
			// For core 5 the level has no cap. Outside creative mode the points are checked and
			// charged. A null game type also counts as non-creative and is charged.
			if (getEntityGameType(entity) != GameType.CREATIVE) {
				{
					// The charge is GOLEMCOST times the new level, as checked above.
					final double _tagValue = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).SkillPoints)
							- (GolemCommonConfiguration.GOLEMCOST.get())
									* (entity instanceof Player _plr
											? _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu
													? _mnu.getSlots().get(0).m_7993_()
													: ItemStack.f_41583_
											: ItemStack.f_41583_).m_41784_().m_128459_("skill1Level");
					// As in the capped branches, the store and the sync happen only when the
					// capability is present.
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.SkillPoints = _tagValue;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			}
		}
		// This is reached on every non-null call, including when no core matched, the cap was
		// reached or points were short. So it runs even when nothing above changed.
		GolemAttributeUpdateProcedure.execute(world, entity);
	}

	// Resolves the player's game mode on the server or, for the local client, from the player list
	private static GameType getEntityGameType(Entity entity) {
		// On the server, the mode is taken from the ServerPlayer's f_8941_ field.
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			// On the client branch, the mode is looked up in the local connection's player list by
			// the player's profile id. A player missing from that list falls through to null.
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		// Non-player entities, and players matched by neither branch, return null, which the
		// rank-up code treats as not creative.
		return null;
	}
}

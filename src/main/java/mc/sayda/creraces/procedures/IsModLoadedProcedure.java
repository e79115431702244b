/*
 * Runs hint checks for one entity, then updates world-wide map variables. When the entity's
 * UseHints flag is set and the map's bypass flag is off, it warns that the pehkui or twilight_lib
 * mod id is not loaded. When the POPUPS config is also on, it sends an invite line through a
 * tellraw command. Whatever the hint setting, it gives the map a runicCode if it still has none
 * and records a loader name, syncing MapVariables after each write.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModList;

public class IsModLoadedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// orElseGet supplies a fresh PlayerVariables when the capability is absent, so an entity
		// without it reads default values here instead of failing.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).UseHints) {
			if (!CreracesModVariables.MapVariables.get(world).bypass) {
				if (!ModList.get().isLoaded("pehkui")) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("---"), false);
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(
								Component.m_237113_(
										"\u00A7c\u00A7lPehkui \u00A7cwas not loaded! In most cases this means that Pehkui isn't installed correctly or even installed at all which will cause CreRaces to not work as intended!"),
								false);
					// If pehkui is missing but twilight_lib is loaded, this closes the pehkui
					// warning with a separator. If both are missing, the block below adds its own
					// leading and trailing separators instead.
					if (ModList.get().isLoaded("twilight_lib")) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("---"), false);
					}
				}
				if (!ModList.get().isLoaded("twilight_lib")) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("---"), false);
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(
								Component.m_237113_(
										"\u00A7c\u00A7lTwilight Lib \u00A7cwas not loaded! In most cases this means that Twilight Lib isn't installed correctly or even installed at all which will cause CreRaces to not work as intended!"),
								false);
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("---"), false);
				}
			}
			// This POPUPS check sits outside the bypass test, so bypass suppresses only the
			// missing-mod warnings and not the invite line.
			if (CreracesCommonConfiguration.POPUPS.get()) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
					_player.m_5661_(Component.m_237113_("Join the CreRaces Discord server:"), false);
				}
				{
					Entity _ent = entity;
					// The command source is built from the entity itself at permission level 4, so
					// @s in the tellraw targets that entity. Nothing is sent when m_20194_ returns
					// null.
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						// Clickable invite link, sent to the entity running the command
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
										_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(),
										_ent),
								("tellraw @s {\"text\":\" \u00A79\u00A7lhttps://chat.example/invite-a\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://chat.example/invite-b\"}}"));
					}
				}
			}
		}
		// Generate the world's runic code once
		if ((CreracesModVariables.MapVariables.get(world).runicCode == 0)) {
			CreracesModVariables.MapVariables.get(world).runicCode = Mth.m_216271_(RandomSource.m_216327_(), 1000, 9999);
			// Zero means the code is unset, so any nonzero value written here stops later calls
			// from replacing it.
			CreracesModVariables.MapVariables.get(world).syncData(world);
		}
		// Unlike runicCode, the loader field is rewritten and synced on every call. Any run where
		// the "forge" id is not loaded records "neoforge".
		if (ModList.get().isLoaded("forge")) {
			CreracesModVariables.MapVariables.get(world).loader = "forge";
			CreracesModVariables.MapVariables.get(world).syncData(world);
		} else {
			CreracesModVariables.MapVariables.get(world).loader = "neoforge";
			CreracesModVariables.MapVariables.get(world).syncData(world);
		}
	}
}

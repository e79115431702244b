/*
 * Runs on every player login to reset session race state and reapply race side effects. The public
 * execute passes a null event to the private overload, which does all the work in order. It marks
 * RaceUpdate, offers race selection to players who have not chosen a race, and for newcomers
 * assigns a random placeholder team and completes the choose_race advancement. It then applies
 * effects for race groups 3, 5 and 14 and zeroes RaceAbilityToggle. Finally it copies IsRace and
 * raceTeam into persistent data and calls IsModLoadedProcedure.
 */
package mc.sayda.creraces.procedures;

import javax.annotation.Nullable;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerJoinsTheWorldProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			// All writes go through ifPresent and sync right away, so an entity without the
			// capability keeps none of them, while reads below fall back to a new PlayerVariables.
			boolean _setval = (boolean) (true);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Race selection opens only when HasChoosenRace is false and IsRace is not exactly 5.
		if (!((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace)
				&& !((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5)) {
			MenuOpenGUITargetProcedure.execute(world, x, y, z, entity);
			// First join without the race-choice advancement: assign a placeholder team and grant it
			if (!(entity instanceof ServerPlayer _plr0 && _plr0.m_9236_() instanceof ServerLevel
					&& _plr0.m_8960_().m_135996_(_plr0.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:choose_race"))).m_8193_())) {
				{
					// The team name is "None" followed by an integer drawn with bounds 1 and 9999,
					// e.g. "None4821", so unassigned players rarely share a team.
					String _setval = (String) ("None" + Mth.m_216271_(RandomSource.m_216327_(), 1, 9999));
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.raceTeam = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof ServerPlayer _player) {
					// Awarding every remaining criterion completes the advancement that the
					// enclosing check tests, so later logins skip the random team assignment.
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:choose_race"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_())
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
		}
		// Flooring groups subraces with their base race, e.g. IsRace 3.2 floors to 3 and qualifies
		// when the DRAGONBORN_AURA effect is present.
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 3
				&& entity instanceof LivingEntity _livEntity && _livEntity.m_21023_(CreracesModMobEffects.DRAGONBORN_AURA.get())) {
			DragonFormDisableProcedure.execute(world, x, y, z, entity);
		}
		// Matches subraces of 5 but not 5 itself (5.1 qualifies, 5.0 does not), or exactly 14
		// (14.1 does not); a matching player gets f_35936_ set and then m_6885_ called.
		if (((Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 5
				&& !((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5))
				|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14)
				&& entity instanceof Player _player) {
			_player.m_150110_().f_35936_ = true;
			_player.m_6885_();
		}
		{
			// With the toggle at 0, none of the snatch modes 1 to 3 in PixieSnatchProcedure match
			// until the player picks one again.
			double _setval = (double) (0);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceAbilityToggle = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		if (entity.m_20068_())
			entity.m_20242_(false);
		{
			Entity _ent = entity;
			// These copies are taken after the team write above, so "raceTeam" already holds any
			// newly assigned placeholder name.
			_ent.getPersistentData().m_128347_("isRace", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace);
		}
		{
			Entity _ent = entity;
			_ent.getPersistentData().m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
		}
		IsModLoadedProcedure.execute(world, entity);
	}
}

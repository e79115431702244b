/*
 * Routes a secondary-ability key press to one race-specific procedure, or reports why nothing ran.
 * The procedure is chosen by the player's IsRace code and SkillSelect slot. All state is read from
 * the player-variables capability, or from a freshly built PlayerVariables when the entity lacks
 * it, and from the world's MapVariables flag AllowA2. A press goes through only when
 * UltimateCooldown2 is zero, the entity is not stunned and AllowA2 is on. Otherwise a server-side
 * action-bar message names the admin block or the remaining cooldown. The class changes no state
 * itself; it only reads and delegates.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class Ability2ManagerProcedure {
	/**
	 * x, y, z are passed on unchanged to the procedures that take a position; AuraiA2, PixieA2,
	 * WerewolfShowStacks and SlimeShrink get only the world and/or the entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// All three gates must hold, and the stun test applies only to living entities. A stunned
		// entity with zero cooldown and AllowA2 on fails this test and also the next one. It then
		// falls into the final else and is told its cooldown is 0 seconds.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).UltimateCooldown2 == 0
				&& !(entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_(CreracesModMobEffects.STUNNED.get()))
				&& CreracesModVariables.MapVariables.get(world).AllowA2) {
			// SkillSelect 0 picks the A2 table below; any other value, not only 1, picks the A4
			// table in the else branch.
			if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).SkillSelect == 0) {
				// IsRace is a double matched by exact equality in separate ifs, not an else-if
				// chain. A code not listed, such as 18, runs nothing, and every condition rereads
				// the capability rather than a cached value.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 1) {
					UndeadA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 2) {
					DwarfA2Procedure.execute(world, x, y, z, entity);
				}
				// Math.floor widens this match to every code from 3 up to but not including 4, so
				// a subcode such as 3.5 also reaches DragonbornA2.
				if (Math.floor(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace) == 3) {
					DragonbornA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 4) {
					HarpyA2Procedure.execute(world, x, y, z, entity);
				}
				// Together these two tests match only codes between 5 and 6 that have a fractional
				// part, such as 5.2. An exact 5 fails the second test and reaches no procedure.
				if (Math.floor(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace) == 5
						&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace != 5) {
					FairyA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 6) {
					MermaidA2Procedure.execute(world, x, y, z, entity);
				}
				// 6.6 is compared exactly, so it is kept apart from the plain 6 above; it is not
				// floored the way codes 3 and 5 are.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 6.6) {
					AxolotlA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 7) {
					ElfA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 8) {
					GolemA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.1) {
					OreadA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.2) {
					NaiadA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.3) {
					DryadA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.4) {
					AuraiA2Procedure.execute(world, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 10) {
					// Code 10 maps to WerewolfShowStacksProcedure, which takes only the entity.
					WerewolfShowStacksProcedure.execute(entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 11) {
					GiantA2Procedure.execute(world, x, y, z, entity);
				}
				// Codes 7 and 12.1 both run ElfA2Procedure; the same pair is the one the rune
				// activation procedures accept.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 12.1) {
					ElfA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 12.2) {
					VeloxA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 13) {
					RatkinA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 14.1) {
					PixieA2Procedure.execute(world, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 15) {
					TrollA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 16) {
					OrcA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 17) {
					KitsuneA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 19) {
					SlimeA2Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 20) {
					GoblinA2Procedure.execute(world, x, y, z, entity);
				}
			} else {
				// Only ten codes have an A4 entry: 1, 6.6, 9.1, 9.2, 9.3, 9.4, 13, 14.1, 19 and
				// 20. Any other code, including ones with an A2 such as 2 or 7, does nothing here.
				// There is no floor test in this table, so a subcode like 3.5 matches nothing.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 1) {
					UndeadA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 6.6) {
					AxolotlA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.1) {
					OreadA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.2) {
					NaiadA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.3) {
					DryadA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 9.4) {
					AuraiA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 13) {
					RatkinA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 14.1) {
					PixieA4Procedure.execute(world, x, y, z, entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 19) {
					// Code 19's A4 is SlimeShrinkProcedure, which takes only the entity.
					SlimeShrinkProcedure.execute(entity);
				}
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 20) {
					GoblinA4Procedure.execute(world, x, y, z, entity);
				}
			}
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).UltimateCooldown2 == 0
				&& !CreracesModVariables.MapVariables.get(world).AllowA2) {
			// Reached only when the cooldown is zero and AllowA2 is off. A running cooldown takes
			// precedence, so even with AllowA2 off the player sees the cooldown message instead.
			// The message is sent only on the server side, and the true flag shows it in the
			// action bar.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The Secondary Ability button has been disabled by an Admin!"), true);
		} else {
			// The cooldown message follows the same slot choice as the dispatch above.
			if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).SkillSelect == 0) {
				// UltimateCooldown2 is divided by 20 to turn ticks into seconds, so a value of 200
				// gives "Your A2 is on a 10 second cooldown!".
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(
							"Your A2 is on a " + Math.round(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).UltimateCooldown2 / 20)
									+ " second cooldown!"),
							true);
			} else {
				// Only SkillSelect 1 gets an A4 message. Other non-zero values still dispatch to
				// the A4 table when ready, but show nothing while cooling down.
				if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).SkillSelect == 1) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(
								"Your A4 is on a " + Math.round(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).UltimateCooldown2 / 20)
										+ " second cooldown!"),
								true);
				}
			}
		}
	}
}

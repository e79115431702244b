/*
 * Handles the primary ability button by reading the entity's player-variables capability and the
 * world's map variables, then either running one race procedure or passing one text to m_5661_.
 * When UltimateCooldown is 0, the STUNNED test through m_21023_ fails and AllowA1 is set,
 * SkillSelect picks the A1 set (value 0) or the A3 set (any other value), and IsRace picks the
 * race. Otherwise it reports an admin-disabled notice or the remaining cooldown. A1 and A3 share
 * UltimateCooldown, and this method only reads variables, never writing a player or map value
 * itself.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class Ability1ManagerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before any capability read, so nothing runs and no text is sent.
		if (entity == null)
			return;
		// All three conditions must hold to run an ability; for example a cooldown of 40 fails
		// here. AllowA1 comes from MapVariables.get(world), so one flag per world gates every
		// player at once.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown == 0
				&& !(entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(CreracesModMobEffects.STUNNED.get()))
				&& CreracesModVariables.MapVariables.get(world).AllowA1) {
			// Only SkillSelect 0 takes the A1 set; any other value, not just 1, falls to the A3
			// set below.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).SkillSelect == 0) {
				// The race tests are separate ifs, not else-ifs, and each re-reads the capability,
				// so a procedure that changes IsRace can make a later test in the same call match
				// too. With IsRace unchanged, at most one test matches because the constants are
				// distinct.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
					UndeadA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 2) {
					DwarfA1Procedure.execute(world, x, y, z, entity);
				}
				// Math.floor makes this test match every value from 3 up to just under 4; for
				// example 3.2 floors to 3.0 and runs the Dragonborn procedure, unlike the exact
				// tests around it.
				if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 3) {
					DragonbornA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 4) {
					HarpyA1Procedure.execute(world, x, y, z, entity);
				}
				// Sub-race codes are compared exactly as doubles, so the stored value must equal
				// the literal 5.1; a value such as 5.15 matches no test and runs nothing.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.1) {
					LightFairyA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.2) {
					DarkFairyA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.3) {
					SpringFairyA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.4) {
					SummerFairyA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.5) {
					AutumnFairyA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.6) {
					WinterFairyA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 6) {
					MermaidA1Procedure.execute(world, x, y, z, entity);
				}
				// 6.6 is checked exactly and apart from 6, so it reaches only the Axolotl
				// procedure and never the Mermaid one.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 6.6) {
					AxolotlA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7) {
					ElementalistA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 8) {
					GolemA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.1) {
					OreadA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.2) {
					NaiadA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.3) {
					DryadA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.4) {
					AuraiA1Procedure.execute(world, x, y, z, entity);
				}
				// Like the race-3 test, flooring sends any value from 10 up to just under 11 to
				// the Lycan procedure.
				if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 10) {
					LycanA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 11) {
					GiantA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1) {
					ElfA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.2) {
					VeloxA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
					RatkinA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14.1) {
					PixieA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 15) {
					TrollA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 16) {
					OrcA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 17) {
					KitsuneA1Procedure.execute(world, x, y, z, entity);
				}
				// No test covers 18, 14.2 or 0, so such values run no procedure and, being in this
				// branch, send no text either.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 19) {
					SlimeA1Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20) {
					GoblinA1Procedure.execute(world, x, y, z, entity);
				}
			} else {
				// The A3 set has entries for only ten race codes; a ready player of any other
				// race, such as 2, gets nothing from the button here.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
					UndeadA3Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 6.6) {
					AxolotlA3Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.1) {
					OreadA3Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.2) {
					NaiadA3Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.3) {
					DryadA3Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.4) {
					AuraiA3Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
					RatkinA3Procedure.execute(world, x, y, z, entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14.1) {
					// The Pixie and Slime A3 calls take only the entity, unlike the other race
					// procedures, which also receive world and position.
					PixieA3Procedure.execute(entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 19) {
					SlimeGrowProcedure.execute(entity);
				}
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20) {
					GoblinA3Procedure.execute(world, x, y, z, entity);
				}
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown == 0 && !CreracesModVariables.MapVariables.get(world).AllowA1) {
			// Text is passed to m_5661_ only when m_5776_ on the player's m_9236_() is false,
			// always with true as the second argument.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The Primary Ability button has been disabled by an Admin!"), true);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).SkillSelect == 0) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Your A1 is on a " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown / 20) + " second cooldown!"), true);
		} else {
			// Only SkillSelect 1 gets an A3 message, so other nonzero values run A3 procedures
			// when ready but get no cooldown text while waiting.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).SkillSelect == 1) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Your A3 is on a " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown / 20) + " second cooldown!"), true);
			}
		}
	}
}

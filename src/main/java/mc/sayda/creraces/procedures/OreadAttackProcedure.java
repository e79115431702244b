/*
 * Listens to every hurt event and sets the target burning for 5 seconds. This happens when the
 * attacker has race 9.1 and TempValue1 equal to 1, the armed state OreadA4Procedure sets, and the
 * target counts as an enemy.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OreadAttackProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// A hit with no attacker gives a null sourceentity, and execute returns early for it.
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// The string comparison skips self-hits. The team test is !A != B. A means the target is
		// tamed or shares the attacker's raceTeam; B means the target is tamed with an owner on
		// another raceTeam. An untamed foe ignites (true != false). A teammate does not (false !=
		// false). A pet of a foe ignites (false != true).
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.1
				&& ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue1 == 1
						&& ((sourceentity + "").equals(entity + "") == false
								&& (!(entity instanceof TamableAnimal _tamIsTame_99 && _tamIsTame_99.m_21824_()
										|| entity.getPersistentData().m_128461_("raceTeam").equals(sourceentity.getPersistentData().m_128461_("raceTeam")))) != ((entity instanceof TamableAnimal _tamOwnerCompare_1 && _tamOwnerCompare_1.m_21824_()
												&& (entity instanceof TamableAnimal _ent ? _ent.m_269323_() : null) != null)
														&& !(entity instanceof TamableAnimal _owner1 ? _owner1.m_269323_() : null).getPersistentData().m_128461_("raceTeam")
																.equals(sourceentity.getPersistentData().m_128461_("raceTeam")))))) {
			entity.m_20254_(5);
		}
	}
}

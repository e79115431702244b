/*
 * On each death, decides whether the killer's side earns remains and which spawn procedure creates
 * them. Credit goes to the killer's owner when the killer is a TamableAnimal with an owner, and
 * otherwise to the killer itself. It needs IsRace 1 and either dx above zero or a REMAINSCAP below
 * 1. Victims outside the creraces:undead_summon tag go to RemainsSpawnLogicProcedure, while
 * non-Wraith victims inside it go to UndeadRemainsSpawnLogicProcedure.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.UndeadCommonConfiguration;
import mc.sayda.creraces.entity.WraithEntity;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UndeadRemainsSpawnProcedure {
	/**
	 * A living entity dies: entity is the one dying, sourceentity its killer.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// The killer is the damage source's m_7639_ entity; deaths with no such entity stop at the
		// null check.
		execute(event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// The owner test is evaluated first, so the later owner lookups in this condition cannot
		// be null. If the owner fails the race or dx test, the else branch tests the killer's own
		// capability instead.
		if ((sourceentity instanceof TamableAnimal _tamIsTamed ? _tamIsTamed.m_269323_() : null) != null
				&& !entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon")))
				&& ((sourceentity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
								.IsRace == 1
				&& (((sourceentity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
								.dx > 0
						|| UndeadCommonConfiguration.REMAINSCAP.get() < 1)) {
			// A REMAINSCAP below 1, such as 0, lets this run with dx at 0 or lower, so the dx
			// limit only counts while REMAINSCAP is at least 1.
			RemainsSpawnLogicProcedure.execute(world, entity, sourceentity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
		} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1
				&& !entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon")))
				&& ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dx > 0
						|| UndeadCommonConfiguration.REMAINSCAP.get() < 1)) {
			RemainsSpawnLogicProcedure.execute(world, entity, sourceentity);
		}
		// This chain needs the victim inside the undead_summon tag, while the first chain needs it
		// outside, so each death reaches at most one spawn procedure.
		if ((sourceentity instanceof TamableAnimal _tamIsTamed ? _tamIsTamed.m_269323_() : null) != null
				&& !(entity instanceof WraithEntity)
				&& entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon")))
				&& ((sourceentity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
								.IsRace == 1
				&& (((sourceentity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
								.dx > 0
						|| UndeadCommonConfiguration.REMAINSCAP.get() < 1)) {
			// The owner, not the tamed killer, is passed as the source. The owner's dx therefore
			// pays for the remains, and the remains are tamed to the owner when the owner is a
			// Player.
			UndeadRemainsSpawnLogicProcedure.execute(world, entity, sourceentity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
		} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1
				&& !(entity instanceof WraithEntity)
				&& entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon")))
				&& ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dx > 0
						|| UndeadCommonConfiguration.REMAINSCAP.get() < 1)) {
			UndeadRemainsSpawnLogicProcedure.execute(world, entity, sourceentity);
		}
	}
}

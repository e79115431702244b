/*
 * Runs on every living death. When the dying entity's capability has IsRace 1, its dx is reset to
 * the configured UNDEADCAP, dy is copied from that dx, and dz gets a random value. When the dying
 * entity is an owned, non-Wraith creature in the creraces:undead_summon tag, its owner's dy and
 * PassiveStacks both rise by a cost chosen from further summon tags. Each change is written
 * through the capability and synced at once.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.UndeadCommonConfiguration;
import mc.sayda.creraces.entity.WraithEntity;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UndeadChangeSessionProcedure {
	/**
	 * A living entity dies: entity is the one dying, sourceentity its killer.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// Only the dying entity is passed on; the killer in the event plays no part here.
		execute(event.getEntity());
	}
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Reading through orElseGet means an entity without the capability is tested against a
		// fresh PlayerVariables. The writes below use ifPresent, so they are skipped for such an
		// entity even if this test passes.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			{
				double _setval = UndeadCommonConfiguration.UNDEADCAP.get();
				// Each field is written in its own ifPresent call and synced straight away, so one
				// death of a racial entity sends three syncs.
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dx = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// dy is read back after the write above, so when the capability exists it takes
				// the value just stored in dx; with a cap of 10, dx and dy both end at 10.
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dx;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dy = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// dz becomes a random whole number from -999 to 999, drawn from a new RandomSource
				// on each death.
				double _setval = (double) Mth.m_216271_(RandomSource.m_216327_(), -999, 999);
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dz = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// The owner check here ensures the owner is non-null for every owner lookup below. The tag
		// tests that follow run in the order summon_2, summon_3, summon_0, so a type in several of
		// these tags takes the first match; the cost is 2, 4 or 0.5, and 1 for any other summon.
		if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon")))
				&& !(entity instanceof WraithEntity) && (entity instanceof TamableAnimal _tamIsTamed ? _tamIsTamed.m_269323_() : null) != null) {
			if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_2")))) {
				// dy only grows while the new total stays within UNDEADCAP: with a cap of 10 and
				// dy at 9, a cost of 2 gives 11, so dy stays at 9.
				if ((((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 2) <= (double) UndeadCommonConfiguration.UNDEADCAP
						.get()) {
					{
						double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 2);
						(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.dy = _setval;
									// The sync goes to the owner, whose capability changed, not to
									// the dying summon.
									capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
								});
					}
				}
				{
					// PassiveStacks grows by the same cost whether or not the cap test above let
					// dy grow; in the example above it still rises by 2.
					double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 2);
					(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
							});
				}
			} else if (entity.m_6095_()
					.m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_3")))) {
				// With a cost of 4 and a cap of 10, a dy of 7 stays at 7, because 11 is over the
				// cap.
				if ((((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 4) <= (double) UndeadCommonConfiguration.UNDEADCAP
						.get()) {
					{
						double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 4);
						(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.dy = _setval;
									capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
								});
					}
				}
				{
					double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 4);
					(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
							});
				}
			} else if (entity.m_6095_()
					.m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_0")))) {
				// A cost of 0.5 can still fit where whole costs do not: with a cap of 10 and dy at
				// 9.5, the sum is exactly 10, which passes the <= test.
				if ((((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 0.5) <= (double) UndeadCommonConfiguration.UNDEADCAP
						.get()) {
					{
						double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 0.5);
						(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.dy = _setval;
									capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
								});
					}
				}
				{
					double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 0.5);
					(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
							});
				}
			} else {
				// Any other summon costs 1, checked against the owner's dy and the same cap.
				if ((((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 1) <= (double) UndeadCommonConfiguration.UNDEADCAP
						.get()) {
					{
						double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).dy + 1);
						(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
								.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.dy = _setval;
									capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
								});
					}
				}
				{
					double _setval = (((entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 1);
					(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PassiveStacks = _setval;
								capability.syncPlayerVariables(entity instanceof TamableAnimal _tamGetOwner ? _tamGetOwner.m_269323_() : null);
							});
				}
			}
		}
	}
}

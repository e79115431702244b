/*
 * Per-tick upkeep for a tamed summon. While its owner can be found, the summon's raceTeam tag is
 * kept equal to the owner's raceTeam variable. When the owner's dz no longer equals the summon's
 * stored "session" number, a living summon is killed. Before that, it drops an ESSENCE_SUMMON item
 * if its tier is above 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class GhoulOnTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		ItemStack stack = ItemStack.f_41583_;
		// With no owner found, both checks are skipped and the summon is left as it is.
		if ((entity instanceof TamableAnimal _tamIsTame ? _tamIsTame.m_269323_() : null) != null) {
			if (!(((entity instanceof TamableAnimal _getOwner ? _getOwner.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam
						.equals(entity.getPersistentData().m_128461_("raceTeam"))))
				entity.getPersistentData().m_128359_("raceTeam", ((entity instanceof TamableAnimal _getOwner ? _getOwner.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
		}
		if ((entity instanceof TamableAnimal _tamIsTame ? _tamIsTame.m_269323_() : null) != null) {
			// A mismatch means the summon's session differs from the owner's current dz. Equal
			// values keep the summon.
			if ((((entity instanceof TamableAnimal _getOwner ? _getOwner.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))).dz != entity.getPersistentData().m_128459_("session")) {
				if (entity.m_6084_()) {
					if (entity.getPersistentData().m_128459_("tier") > 0) {
						// The dropped stack's tag gets type 1 plus the summon's maxhealth and tier
						// values.
						stack = new ItemStack(CreracesModItems.ESSENCE_SUMMON.get()).m_41777_();
						stack.m_41784_().m_128347_("type", 1);
						stack.m_41784_().m_128347_("maxhealth", entity.getPersistentData().m_128459_("maxhealth"));
						stack.m_41784_().m_128347_("tier", entity.getPersistentData().m_128459_("tier"));
						if (world instanceof ServerLevel _level) {
							ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack);
							// A 10-tick pickup delay and an unlimited lifetime mean the item
							// cannot be grabbed at once and does not despawn.
							entityToSpawn.m_32010_(10);
							entityToSpawn.m_149678_();
							_level.m_7967_(entityToSpawn);
						}
					}
					// The summon is killed whether or not an item dropped. A tier of 0 or a
					// missing tier tag reads as 0 and yields no item.
					entity.m_6074_();
				}
			}
		}
	}
}

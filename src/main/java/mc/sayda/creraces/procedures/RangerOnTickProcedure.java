/*
 * Ties a tamable entity to the entity that m_269323_ returns. Whenever that entity's raceTeam
 * differs from the "raceTeam" string in this entity's persistent data, it copies it over. When
 * that entity's dz no longer equals the stored "session" value and m_6084_ is true, it removes
 * this entity. Before removal, a positive "tier" drops an ESSENCE_SUMMON stack whose tag records
 * type 2 and this entity's maxhealth and tier.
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

public class RangerOnTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Starts as f_41583_ and is replaced only in the drop branch.
		ItemStack essence = ItemStack.f_41583_;
		// A non-tamable entity, or a null from m_269323_, skips both blocks.
		if ((((entity instanceof TamableAnimal _tamIsTame) ? _tamIsTame.m_269323_() : null) != null)
				&& !(((((entity instanceof TamableAnimal _baseTame) ? _baseTame.m_269323_() : null)
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
						.raceTeam)
						.equals(entity.getPersistentData().m_128461_("raceTeam")))) {
			// Keeps the stored "raceTeam" in step with the linked entity, for example after it
			// changes teams.
			entity.getPersistentData().m_128359_("raceTeam",
					(((((entity instanceof TamableAnimal _tamIsTame) ? _tamIsTame.m_269323_() : null)
							.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new))
							.raceTeam)));
		}
		// Removal needs three things: a linked entity, a dz that differs from the stored "session"
		// double, and a true m_6084_.
		if ((((entity instanceof TamableAnimal _tamIsTame) ? _tamIsTame.m_269323_() : null) != null) && (((((entity instanceof TamableAnimal _baseTame) ? _baseTame.m_269323_() : null)
				.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz) != (entity.getPersistentData()
						.m_128459_("session"))) && entity.m_6084_()) {
			// A tier of 0 or below drops nothing, but the entity is still removed below.
			if (entity.getPersistentData().m_128459_("tier") > 0) {
				essence = new ItemStack(CreracesModItems.ESSENCE_SUMMON.get()).m_41777_();
				essence.m_41784_().m_128347_("type", 2);
				// Copies maxhealth and tier from persistent data into the stack's tag, so these
				// values move with the item.
				essence.m_41784_().m_128347_("maxhealth", entity.getPersistentData().m_128459_("maxhealth"));
				essence.m_41784_().m_128347_("tier", entity.getPersistentData().m_128459_("tier"));
				// The item entity is spawned only on a ServerLevel, at this entity's position.
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), essence);
					entityToSpawn.m_32010_(10);
					entityToSpawn.m_149678_();
					_level.m_7967_(entityToSpawn);
				}
			}
			// Runs whether or not an item was dropped.
			entity.m_6074_();
		}
	}
}

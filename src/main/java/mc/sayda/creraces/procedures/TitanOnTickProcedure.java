/*
 * Runs for a summon entity on each call: it copies the raceTeam of the entity returned by
 * m_269323_ into its own persistent data, and removes itself with m_6074_ once that entity's dz no
 * longer equals its stored "session". On removal it drops an ESSENCE_SUMMON item, but only when
 * its tier is above 0. Every 200 calls it also makes nearby mobs target it. The "timer" value in
 * persistent data carries between calls and drives that cycle, so the procedure must be invoked
 * repeatedly to work.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TitanOnTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		ItemStack essence = ItemStack.f_41583_;
		// The team is rewritten only when it differs, so a change on the linked entity's side
		// reaches the summon on the next call; a missing capability reads as a fresh
		// PlayerVariables with its default raceTeam.
		if ((entity instanceof TamableAnimal _tamIsTamb ? _tamIsTamb.m_269323_() : null) != null) {
			if (!(entity instanceof TamableAnimal _tamIsTamb ? _tamIsTamb.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).raceTeam
					.equals(entity.getPersistentData().m_128461_("raceTeam")))
				entity.getPersistentData().m_128359_("raceTeam", (entity instanceof TamableAnimal _tamIsTamb ? _tamIsTamb.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new).raceTeam);
		}
		if ((entity instanceof TamableAnimal _tamIsTamb ? _tamIsTamb.m_269323_() : null) != null) {
			// Remove the summon once its owner's session changed, dropping an essence if it has a tier
			if (((entity instanceof TamableAnimal _tamIsTamb ? _tamIsTamb.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dz != entity
					.getPersistentData().m_128459_("session")) && entity.m_6084_()) {
				// A missing tier tag reads as 0, so no essence drops; the item records type 4 plus
				// the summon's maxhealth and tier in its tag.
				if (entity.getPersistentData().m_128459_("tier") > 0) {
					essence = new ItemStack(CreracesModItems.ESSENCE_SUMMON.get()).m_41777_();
					essence.m_41784_().m_128347_("type", 4);
					essence.m_41784_().m_128347_("maxhealth", entity.getPersistentData().m_128459_("maxhealth"));
					essence.m_41784_().m_128347_("tier", entity.getPersistentData().m_128459_("tier"));
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, (entity.m_20185_()), (entity.m_20186_()), (entity.m_20189_()), essence);
						entityToSpawn.m_32010_(10);
						entityToSpawn.m_149678_();
						_level.m_7967_(entityToSpawn);
					}
				}
				// Removal happens whether or not an essence dropped; the m_6084_ condition above
				// gates it.
				entity.m_6074_();
			}
		}
		// The counter is a double in persistent data, e.g. starting from 0 it reaches 200 on the
		// 200th call, runs the scan and resets.
		entity.getPersistentData().m_128347_("timer", (entity.getPersistentData().m_128459_("timer") + 1.0));
		if (entity.getPersistentData().m_128459_("timer") >= 200) {
			{
				Vec3 _center = new Vec3(x, y, z);
				// Gathers every entity within a box reaching 8 blocks each way from (x, y, z),
				// nearest first by squared distance; the predicate accepts all, so filtering
				// happens in the loop.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.toList();
				for (Entity entityiterator : _entfound) {
					// Comparing string forms skips the summon itself.
					if (!(("" + entity).equals("" + entityiterator))) {
						// Untamed mobs of other teams and pets of other teams' owners target this entity
						if (!((entityiterator instanceof TamableAnimal _tamEnt ? _tamEnt.m_21824_() : false) || (entityiterator.getPersistentData().m_128461_("raceTeam")).equals(entity.getPersistentData().m_128461_("raceTeam")))
								^ ((entityiterator instanceof TamableAnimal _tamEnt ? _tamEnt.m_21824_() : false)
										&& ((entityiterator instanceof TamableAnimal _tamIsTamb ? _tamIsTamb.m_269323_() : null) != null
												&& !(entityiterator instanceof TamableAnimal _tamIsTamb ? _tamIsTamb.m_269323_() : null).getPersistentData().m_128461_("raceTeam").equals(entity.getPersistentData().m_128461_("raceTeam"))))) {
							// The XOR passes when exactly one side holds: an entity with m_21824_
							// false and a different raceTeam, or one with m_21824_ true whose
							// m_269323_ entity has a different raceTeam. E.g. a wild mob with an
							// empty team near a summon on team "x" matches only the first side, so
							// it is retargeted; only Mob instances can receive m_6710_.
							if (entityiterator instanceof Mob _entity && entity instanceof LivingEntity _ent)
								_entity.m_6710_(_ent);
						}
					}
				}
			}
			// Resetting after the scan puts the next scan another 200 calls away.
			entity.getPersistentData().m_128347_("timer", 0);
		}
	}
}

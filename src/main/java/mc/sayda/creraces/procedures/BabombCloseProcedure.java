/*
 * Detonates the entity when an opposing entity is within 1.5 blocks of x, y, z, making a power-3
 * explosion at that point that breaks no blocks and then removing the entity itself. Nearby
 * entities are scanned in distance order, and the first one that passes the team test triggers it.
 * The loop then stops, so at most one explosion happens per call.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BabombCloseProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			final Vec3 _center = new Vec3(x, y, z);
			// The box is a 3 by 3 by 3 cube centred on the point, and the predicate accepts every
			// entity type, not only living ones.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
					.toList();
			for (Entity entityiterator : _entfound) {
				// The entity itself is skipped by comparing the string forms of the two entities.
				if (!(("" + entity).equals("" + entityiterator))) {
					// untamed entities of another team, XOR tamed ones whose owner is on another team
					if (!((entityiterator instanceof TamableAnimal _entTamAnm ? _entTamAnm.m_21824_() : false)
							|| entityiterator.getPersistentData().m_128461_("raceTeam").equals(entity.getPersistentData().m_128461_("raceTeam")))
							^ (entityiterator instanceof TamableAnimal _tamEnt && _tamEnt.m_21824_()
							&& (entityiterator instanceof TamableAnimal _self ? _self.m_269323_() : null) != null
							&& !(entityiterator instanceof TamableAnimal _self ? _self.m_269323_() : null).getPersistentData().m_128461_("raceTeam")
									.equals(entity.getPersistentData().m_128461_("raceTeam")))) {
						if (world instanceof Level _level && !_level.m_5776_()) {
							_level.m_255391_(entity, x, y, z, 3, false, Level.ExplosionInteraction.NONE);
						}
						if (!entity.m_9236_().m_5776_())
							entity.m_146870_();
						break;
					}
				}
			}
		}
	}
}

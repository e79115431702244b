/*
 * Sends the caster, and while sneaking nearby entities too, to the sapling position stored as dx,
 * dy and dz in the player variables. It does this by calling DryadA4TeleportLogicProcedure for
 * each entity. If the stored position is unset, a Player only gets an action-bar message.
 * Otherwise every entity in a box around (x, y, z) is visited nearest first, and each one that
 * qualifies is handed to the teleport logic.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DryadA4Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean isOverWorld = false;
		// Only all three coordinates being exactly 0 counts as unset. A single non-zero coordinate
		// is enough to go on to the teleport.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dx == 0) && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dy == 0)
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dz == 0)) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Make sure to plant & claim your Dryad's Sapling before using your A4!"), true);
		} else {
			// The dimension is matched by its key's string form. Any dimension other than the
			// overworld gives false, which makes the teleport logic take its command path.
			if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
				isOverWorld = true;
			} else {
				isOverWorld = false;
			}
			Vec3 _center = new Vec3(x, y, z);
			// Inflating a zero-size box by 3 gives a 6×6×6 box centred on (x, y, z). The predicate
			// accepts every entity, and sorting by m_20238_ to the centre orders the list nearest
			// first.
			for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
				// While sneaking, untamed animals, items and non-allies are brought along as well
				if (entity.m_6144_() && ((RaceTeamLogicProcedure.execute(entity, entityiterator) == false) || entityiterator instanceof ItemEntity
						|| ((entityiterator instanceof Animal) && (!(entityiterator instanceof TamableAnimal _tamEnt) || !_tamEnt.m_21824_())))) {
					// The caster is passed as both entity and source, so every target lands at the
					// caster's stored position. Each call also resets the caster's A4 cooldown.
					DryadA4TeleportLogicProcedure.execute(entity, entity, entityiterator, isOverWorld);
				} else if (entityiterator == entity) {
					DryadA4TeleportLogicProcedure.execute(entity, entity, entityiterator, isOverWorld);
				}
			}
		}
	}
}

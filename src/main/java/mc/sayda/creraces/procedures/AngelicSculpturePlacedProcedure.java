/*
 * Rejects an Angelic Sculpture placed below height 120: it drops the sculpture back as an item at
 * that point, acts on the block position, and messages nearby players. At or above 120 nothing is
 * done, so y 119.5 is rejected and y 120 is kept.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AngelicSculpturePlacedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (y < 120) {
			if (world instanceof ServerLevel _level) {
				// The item entity is only built on a server level; the block call and the
				// messaging below run for any level.
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack((ItemLike) CreracesModBlocks.ANGELIC_SCULPTURE.get()));
				entityToSpawn.m_32010_(20);
				_level.m_7967_(entityToSpawn);
			}
			world.m_46961_(BlockPos.m_274561_(x, y, z), false);
			{
				Vec3 _center = new Vec3(x, y, z);
				// A zero-size box at the point grown by 4 on each side gives an 8-wide cube; the
				// entities found are sorted nearest first.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// Every player in that cube that passes this level check gets the same
					// message, sent with the true flag.
					if (entityiterator instanceof Player && !entityiterator.m_9236_().m_5776_())
						((Player) entityiterator).m_5661_(Component.m_237113_("The Angelic Sculpture needs to be placed at a higher altitude!"), true);
				}
			}
		}
	}
}

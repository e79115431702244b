/*
 * Undoes the placement when the statue's block state is not waterlogged. On a server level it
 * spawns an item entity carrying one Oceanic Statue at the given coordinates. It then removes the
 * block there and tells each nearby player that the statue must go in water. A waterlogged
 * placement leaves everything unchanged.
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
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class OceanicStatuePlacedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		// A block without a "waterlogged" boolean property counts as not waterlogged, so such a
		// state is always rejected.
		if ((blockstate.m_60734_().m_49965_().m_61081_("waterlogged") instanceof BooleanProperty _getbp1 ? blockstate.m_61143_(_getbp1) : false) != true) {
			if (world instanceof ServerLevel _level) {
				// The spawned item gives the player the statue back. It is spawned only on a
				// ServerLevel, while the block removal below runs on any level.
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(CreracesModBlocks.OCEANIC_STATUE.get()));
				entityToSpawn.m_32010_(20);
				_level.m_7967_(entityToSpawn);
			}
			world.m_46961_(BlockPos.m_274561_(x, y, z), false);
			{
				final Vec3 _center = new Vec3(x, y, z);
				// The search box is the zero-size box at the coordinates grown by 4 in every
				// direction, an 8-block cube. Sorting by squared distance only changes the order
				// in which players get the message.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// Only players whose level is not client-side get the message; other entities
					// in the box are skipped.
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_()) {
						_player.m_5661_(Component.m_237113_("The Oceanic Statue needs to be placed in water!"), true);
					}
				}
			}
		}
	}
}

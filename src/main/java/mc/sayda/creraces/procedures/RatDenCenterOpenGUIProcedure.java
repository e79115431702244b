/*
 * Opens the RatDenMenu container for a ServerPlayer whose IsRace is exactly 13, at the block
 * position made from x, y and z. The MenuProvider builds a RatDenMenuMenu from a FriendlyByteBuf
 * that holds only that position, and NetworkHooks.openScreen is given the same position. Any other
 * race gets a refusal text passed with true as the second argument.
 */
package mc.sayda.creraces.procedures;

import io.netty.buffer.Unpooled;

import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.world.inventory.RatDenMenuMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class RatDenCenterOpenGUIProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new))
				.IsRace == 13) {
			// A race-13 entity that is not a ServerPlayer gets neither the menu nor a message.
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				NetworkHooks.openScreen((ServerPlayer) entity, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Component.m_237113_("RatDenMenu");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						// Each call builds a fresh buffer holding _bpos, so the menu always reads
						// the position computed for this opening.
						return new RatDenMenuMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		} else {
			// Only a Player whose level's m_5776_ is false receives the refusal text.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("It doesn't seem to react to anything, maybe it isn't designed for you?")), (true));
		}
	}
}

/*
 * Carries a rat den menu button press to the server and carries it out for the sender on the main
 * thread. buffer and the byte-buffer constructor encode and decode the same four ints. handler
 * queues handleButtonAction, which either breaks the den block and clears the world's den position
 * kept in MapVariables, or hands the player to one of two den centre procedures. The cleared
 * position is pushed to clients with syncData.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.procedures.RatDenCenterPrimaryProcedure;
import mc.sayda.creraces.procedures.RatDenCenterSecondaryProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

/**
 * A press of a RatDenMenuScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RatDenMenuButtonMessage {
	/**
	 * x, y, z are the den block the menu was opened on; button 0 breaks the block at exactly this
	 * position.
	 */
	private final int buttonID, x, y, z;

	public RatDenMenuButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public RatDenMenuButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(RatDenMenuButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(RatDenMenuButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Queued to the main thread because button 0 removes a block and changes world data.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		if (buttonID == 0) {
			// No procedure exists for this button: the den centre at the menu's position is broken and
			// the world's den is forgotten (0, 0, 0 is "no den" for RatSceptreSetCenterProcedure).
			if (entity instanceof ServerPlayer && entity.f_36096_ != entity.f_36095_ && entity.m_20275_(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D) {
				// The false flag removes the block without dropping items.
				world.m_46961_(BlockPos.m_274561_(x, y, z), false);
				// All three coordinates are reset before the one syncData call, so clients receive
				// the cleared position in a single update.
				CreracesModVariables.MapVariables.get(world).ratdenX = 0;
				CreracesModVariables.MapVariables.get(world).ratdenY = 0;
				CreracesModVariables.MapVariables.get(world).ratdenZ = 0;
				CreracesModVariables.MapVariables.get(world).syncData(world);
				// Closes the menu once its block is gone.
				entity.m_6915_();
			}
		} else if (buttonID == 1) {
			// Buttons 1 and 2 skip the distance and open-menu checks used for button 0 and pass
			// only the world and the player, not the menu position.
			RatDenCenterPrimaryProcedure.execute(world, entity);
		} else if (buttonID == 2) {
			RatDenCenterSecondaryProcedure.execute(world, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(RatDenMenuButtonMessage.class, RatDenMenuButtonMessage::buffer, RatDenMenuButtonMessage::new, RatDenMenuButtonMessage::handler);
	}
}

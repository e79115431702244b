/*
 * Sends a debug screen button press to the server and runs the matching debug action for the
 * player who sent it. Encoding and decoding move four ints in a fixed order, handler queues the
 * work on the main thread, and handleButtonAction picks an action by button ID. registerMessage
 * adds the message with its encoder, decoder and handler during common setup.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.procedures.AddPointsProcedure;
import mc.sayda.creraces.procedures.AddProgressionProcedure;
import mc.sayda.creraces.procedures.DebugRankupProcedure;
import mc.sayda.creraces.procedures.FixIDProcedure;
import mc.sayda.creraces.procedures.ResetPointsProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import java.util.function.Supplier;

/**
 * A press of a DebugMenuScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DebugMenuButtonMessage {
	private final int buttonID, x, y, z;

	public DebugMenuButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public DebugMenuButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Each writeInt adds four bytes, so a message always takes 16 bytes, for example button 2 at
	 * (10, 64, -5).
	 */
	public static void buffer(DebugMenuButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(DebugMenuButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		// The packet is marked handled at once, before the queued action has run.
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// IDs 0 to 5 each run one action, and only ID 4 uses x, y and z, passing them to openMenu.
		// Any other ID does nothing.
		if (buttonID == 0) {
			DebugRankupProcedure.execute(entity);
		} else if (buttonID == 1) {
			FixIDProcedure.execute(entity);
		} else if (buttonID == 2) {
			AddPointsProcedure.execute(entity);
		} else if (buttonID == 3) {
			ResetPointsProcedure.execute(entity);
		} else if (buttonID == 4) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.HUMAN_SELECTOR_GUI.get(), "HumanSelectorGUI");
		} else if (buttonID == 5) {
			AddProgressionProcedure.execute(entity);
		}
	}

	/**
	 * This runs on the mod event bus at common setup, as the class annotation requests.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(DebugMenuButtonMessage.class, DebugMenuButtonMessage::buffer, DebugMenuButtonMessage::new, DebugMenuButtonMessage::handler);
	}
}

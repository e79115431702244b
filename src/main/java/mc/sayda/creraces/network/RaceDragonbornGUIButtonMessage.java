/*
 * Moves one button press from the dragonborn race screen to the server as four ints and turns it
 * into a menu switch for the player who sent it. The four-int constructor builds the message,
 * buffer writes it, the buffer constructor reads it back in the same order, and handler queues
 * handleButtonAction on the server thread. Every button here opens another race menu; none of them
 * selects a race. registerMessage connects the encoder, the decoder and the handler during common
 * setup.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModMenus;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import java.util.function.Supplier;

/**
 * A press of a RaceDragonbornGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RaceDragonbornGUIButtonMessage {
	/**
	 * buttonID picks the branch in handleButtonAction; x, y and z are passed unchanged into
	 * whichever menu is opened.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Decoder: reads the four ints in the same order buffer writes them. If two reads were
	 * swapped, each value would land in the wrong field, for example x would be read as buttonID.
	 */
	public RaceDragonbornGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public RaceDragonbornGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Encoder: writes four ints (16 bytes) in the order buttonID, x, y, z, which the decoding
	 * constructor expects.
	 */
	public static void buffer(RaceDragonbornGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(RaceDragonbornGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork defers the action to the main server thread, because network handlers run
		// off that thread.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// getSender is null for a message received on the client, so no action runs there.
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		// Marks the message as handled at once, even if the queued work later finds no sender.
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// Ids 0 to 5 each open a different race menu at the same x, y, z, and any other id does
		// nothing. For example, id 2 opens RACE_FIRE_DRAGONBORN_GUI under the name
		// "RaceFireDragonbornGUI".
		if (buttonID == 0) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_DWARF_GUI.get(), "RaceDwarfGUI");
		} else if (buttonID == 1) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_HARPY_GUI.get(), "RaceHarpyGUI");
		} else if (buttonID == 2) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_FIRE_DRAGONBORN_GUI.get(), "RaceFireDragonbornGUI");
		} else if (buttonID == 3) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_WATER_DRAGONBORN_GUI.get(), "RaceWaterDragonbornGUI");
		} else if (buttonID == 4) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_EARTH_DRAGONBORN_GUI.get(), "RaceEarthDragonbornGUI");
		} else if (buttonID == 5) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_AIR_DRAGONBORN_GUI.get(), "RaceAirDragonbornGUI");
		}
	}

	/**
	 * Runs on the mod event bus during common setup and registers buffer, the FriendlyByteBuf
	 * constructor and handler as one message type.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(RaceDragonbornGUIButtonMessage.class, RaceDragonbornGUIButtonMessage::buffer, RaceDragonbornGUIButtonMessage::new, RaceDragonbornGUIButtonMessage::handler);
	}
}

/*
 * Turns a press on the second race list page into a menu switch for the sending player. ID 0 goes
 * back to RACE_1_GUI, ID 1 on to RACE_3_GUI, and IDs 2 through 10 each lead to one race page. The
 * four ints are written and read in the same order. The handler queues handleButtonAction for the
 * server-side sender.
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
 * A press of a Race2GUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Race2GUIButtonMessage {
	/**
	 * buttonID chooses the menu; x, y and z are handed on to openMenu without change.
	 */
	private final int buttonID, x, y, z;

	public Race2GUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	/**
	 * Builds an outgoing message from the values as given, with no range check, so an ID such as
	 * 42 is still sent and simply ignored by handleButtonAction.
	 */
	public Race2GUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(Race2GUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * The action runs later on the main thread; a missing sender, as on a client, means no action,
	 * yet the packet is marked handled either way.
	 */
	public static void handler(Race2GUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Every branch calls openMenu with the same position and a menu type paired with its name
	 * string; for instance, buttonID 7 gives RACE_IXIES_GUI with "RaceIxiesGUI". An ID outside 0
	 * to 10 matches no branch and nothing happens.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (buttonID == 0) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_1_GUI.get(), "Race1GUI");
		} else if (buttonID == 1) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_3_GUI.get(), "Race3GUI");
		} else if (buttonID == 2) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_NYMPH_GUI.get(), "RaceNymphGUI");
		} else if (buttonID == 3) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_LYCAN_GUI.get(), "RaceLycanGUI");
		} else if (buttonID == 4) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_GIANT_GUI.get(), "RaceGiantGUI");
		} else if (buttonID == 5) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_ELVES_GUI.get(), "RaceElvesGUI");
		} else if (buttonID == 6) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_RATKIN_GUI.get(), "RaceRatkinGUI");
		} else if (buttonID == 7) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_IXIES_GUI.get(), "RaceIxiesGUI");
		} else if (buttonID == 8) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_TROLL_GUI.get(), "RaceTrollGUI");
		} else if (buttonID == 9) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_ORC_GUI.get(), "RaceOrcGUI");
		} else if (buttonID == 10) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_KITSUNE_GUI.get(), "RaceKitsuneGUI");
		}
	}

	/**
	 * Hooked to common setup on the mod bus, passing buffer, the byte constructor and handler to
	 * CreracesMod.addNetworkMessage.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(Race2GUIButtonMessage.class, Race2GUIButtonMessage::buffer, Race2GUIButtonMessage::new, Race2GUIButtonMessage::handler);
	}
}

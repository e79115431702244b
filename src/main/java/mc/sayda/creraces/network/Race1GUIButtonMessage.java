/*
 * Turns a press on the first race list page into a menu switch for the sending player. ID 0 goes
 * back to MENU_GUI, ID 1 forward to RACE_2_GUI, and IDs 2 through 10 each lead to one race page.
 * The message is four ints, read back in write order. The handler queues handleButtonAction for
 * the server-side sender.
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
 * A press of a Race1GUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Race1GUIButtonMessage {
	/**
	 * buttonID is matched against 0 to 10; x, y and z are only forwarded to openMenu.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Must read in the same order buffer writes, buttonID first; swapping them would deliver a
	 * coordinate as the button index.
	 */
	public Race1GUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public Race1GUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(Race1GUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * enqueueWork moves the call to the main thread; getSender is null off the server, so only the
	 * server side acts on a received message.
	 */
	public static void handler(Race1GUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Each branch passes the same position plus a menu type and its matching name string to
	 * openMenu; for example, buttonID 5 gives RACE_DRAGONBORN_GUI with "RaceDragonbornGUI". IDs
	 * outside 0 to 10, negatives included, fall through every branch and do nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (buttonID == 0) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.MENU_GUI.get(), "MenuGUI");
		} else if (buttonID == 1) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_2_GUI.get(), "Race2GUI");
		} else if (buttonID == 2) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_HUMAN_GUI.get(), "RaceHumanGUI");
		} else if (buttonID == 3) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_UNDEAD_GUI.get(), "RaceUndeadGUI");
		} else if (buttonID == 4) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_DWARF_GUI.get(), "RaceDwarfGUI");
		} else if (buttonID == 5) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_DRAGONBORN_GUI.get(), "RaceDragonbornGUI");
		} else if (buttonID == 6) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_HARPY_GUI.get(), "RaceHarpyGUI");
		} else if (buttonID == 7) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_FAIRY_GUI.get(), "RaceFairyGUI");
		} else if (buttonID == 8) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_MERMAID_GUI.get(), "RaceMermaidGUI");
		} else if (buttonID == 9) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_ELEMENTALIST_GUI.get(), "RaceElementalistGUI");
		} else if (buttonID == 10) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_GOLEM_GUI.get(), "RaceGolemGUI");
		}
	}

	/**
	 * Registers the encoder, the byte constructor as decoder and the handler with
	 * CreracesMod.addNetworkMessage during common setup on the mod bus.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(Race1GUIButtonMessage.class, Race1GUIButtonMessage::buffer, Race1GUIButtonMessage::new, Race1GUIButtonMessage::handler);
	}
}

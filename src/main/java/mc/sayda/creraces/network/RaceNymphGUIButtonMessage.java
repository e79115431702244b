/*
 * Carries one button press as four ints to the server and there opens a menu for the sending
 * player. Decoding and buffer must keep the order buttonID, x, y, z. handler queues the work on
 * the main thread and skips it without a sender. handleButtonAction has six branches, IDs 0 to 5,
 * and each one opens a different menu at the carried position: golem, lycan, oread, naiad, dryad
 * and aurai. No race is picked from this message.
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
 * A press of a RaceNymphGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RaceNymphGUIButtonMessage {
	/**
	 * The position is forwarded to whichever menu the ID opens.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Reads the fields in the order buffer writes them; both must change together.
	 */
	public RaceNymphGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public RaceNymphGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(RaceNymphGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(RaceNymphGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork runs the lambda on the main game thread.
		context.enqueueWork(() -> {
			// A packet that did not come from a player has a null sender and is dropped.
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		// Marked handled without waiting for the queued work.
		context.setPacketHandled(true);
	}

	/**
	 * Only IDs 0 to 5 have branches; 6 or a negative ID does nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (buttonID == 0) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_GOLEM_GUI.get(), "RaceGolemGUI");
		} else if (buttonID == 1) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_LYCAN_GUI.get(), "RaceLycanGUI");
		} else if (buttonID == 2) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_OREAD_GUI.get(), "RaceOreadGUI");
		} else if (buttonID == 3) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_NAIAD_GUI.get(), "RaceNaiadGUI");
		} else if (buttonID == 4) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_DRYAD_GUI.get(), "RaceDryadGUI");
		} else if (buttonID == 5) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_AURAI_GUI.get(), "RaceAuraiGUI");
		}
	}

	/**
	 * Called once on common setup, since the class subscribes on the MOD bus.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(RaceNymphGUIButtonMessage.class, RaceNymphGUIButtonMessage::buffer, RaceNymphGUIButtonMessage::new, RaceNymphGUIButtonMessage::handler);
	}
}

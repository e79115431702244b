/*
 * Carries a button press as four ints to the server and there opens a menu for the sending player.
 * Decoding and buffer use the same order, buttonID, x, y, z. handler queues the work on the main
 * thread and drops it when getSender is null. handleButtonAction only calls openMenu, for IDs 0 to
 * 3, so no race is picked from this message. registerMessage hands the encoder, decoder and
 * handler to CreracesMod during common setup.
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
 * A press of a RaceIxiesGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RaceIxiesGUIButtonMessage {
	/**
	 * The position is forwarded unchanged to whichever menu opens.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Reads the fields in the order buffer writes them; the two methods must change together.
	 */
	public RaceIxiesGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public RaceIxiesGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(RaceIxiesGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(RaceIxiesGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork moves the lambda onto the main game thread.
		context.enqueueWork(() -> {
			// Packets without a sending player have a null sender and are ignored.
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		// Set right away; the queued work runs after this returns.
		context.setPacketHandled(true);
	}

	/**
	 * IDs other than 0 to 3 do nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		if (buttonID == 0) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_RATKIN_GUI.get(), "RaceRatkinGUI");
		} else if (buttonID == 1) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_TROLL_GUI.get(), "RaceTrollGUI");
		} else if (buttonID == 2) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_PIXIE_GUI.get(), "RacePixieGUI");
		} else if (buttonID == 3) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_PIXIE_GUI.get(), "RacePixieGUI");
		}
	}

	/**
	 * Static and subscribed on the MOD bus, so it runs once on FMLCommonSetupEvent.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(RaceIxiesGUIButtonMessage.class, RaceIxiesGUIButtonMessage::buffer, RaceIxiesGUIButtonMessage::new, RaceIxiesGUIButtonMessage::handler);
	}
}

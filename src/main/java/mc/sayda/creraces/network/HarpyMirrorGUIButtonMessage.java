/*
 * Sends a harpy mirror screen button press to the server and applies the matching look change to
 * the player who sent it. The four ints are written and read in one fixed order, and handler runs
 * handleButtonAction on the main thread. The position fields travel with the message, but no
 * branch reads them.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.procedures.HarpyLegsStateToggleProcedure;
import mc.sayda.creraces.procedures.HarpySetFeatherColorProcedure;
import mc.sayda.creraces.procedures.HarpySetLegColorProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import java.util.function.Supplier;

/**
 * A press of a HarpyMirrorGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HarpyMirrorGUIButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * The field order here must match buffer: button ID, then x, y, z.
	 */
	public HarpyMirrorGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public HarpyMirrorGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(HarpyMirrorGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(HarpyMirrorGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		// This is set straight after queuing, so the packet counts as handled whether or not a
		// sender was found.
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// IDs 0 and 1 run the feather-colour and leg-colour procedures, ID 3 runs the leg-state
		// toggle, and any ID past 3 does nothing.
		if (buttonID == 0) {
			HarpySetFeatherColorProcedure.execute(entity);
		} else if (buttonID == 1) {
			HarpySetLegColorProcedure.execute(entity);
		} else if (buttonID == 2) {
			// ID 2 calls m_6915_ on the player directly instead of going through a procedure.
			entity.m_6915_();
		} else if (buttonID == 3) {
			HarpyLegsStateToggleProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(HarpyMirrorGUIButtonMessage.class, HarpyMirrorGUIButtonMessage::buffer, HarpyMirrorGUIButtonMessage::new, HarpyMirrorGUIButtonMessage::handler);
	}
}

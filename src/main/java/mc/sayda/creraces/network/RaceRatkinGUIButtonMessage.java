/*
 * Decodes a Ratkin screen button press and replays it for the sending server player on the main
 * thread. Four ints travel in a fixed order, written by buffer and read back by the byte-buffer
 * constructor. handler queues handleButtonAction, which opens the Elves or Ixies menu, toggles
 * button positions, or turns the player into a ratkin. Registration with the mod channel happens
 * once, during common setup.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.procedures.AllowSelect18Procedure;
import mc.sayda.creraces.procedures.MakeRatkinProcedure;
import mc.sayda.creraces.procedures.ToggleButtonPosProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

/**
 * A press of a RaceRatkinGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server. A race is picked only
 * while its select check (the one that shows the select button) still allows it on that side.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RaceRatkinGUIButtonMessage {
	/**
	 * buttonID picks the branch below; of the four actions, only the two menu-opening ones use x,
	 * y and z.
	 */
	private final int buttonID, x, y, z;

	public RaceRatkinGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public RaceRatkinGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Writes 16 bytes in exactly the order the decoding constructor reads them.
	 */
	public static void buffer(RaceRatkinGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(RaceRatkinGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Example: buttonID 1 with position (10, 64, -3) opens the Ixies menu bound to (10, 64, -3);
	 * buttonID 7 matches no branch and is ignored.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		if (buttonID == 0) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_ELVES_GUI.get(), "RaceElvesGUI");
		} else if (buttonID == 1) {
			CreracesModMenus.openMenu(entity, x, y, z, CreracesModMenus.RACE_IXIES_GUI.get(), "RaceIxiesGUI");
		} else if (buttonID == 2) {
			ToggleButtonPosProcedure.execute(entity);
		} else if (buttonID == 3) {
			// Checked again when the message is replayed for the server player, so a select press
			// is refused if the check fails there; MakeRatkinProcedure receives only the world and
			// the player, not the position.
			if (AllowSelect18Procedure.execute(entity))
				MakeRatkinProcedure.execute(world, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Binds the encoder, decoder and handler for this class on the mod channel; the setup
		// event arrives on the MOD bus named in the class annotation.
		CreracesMod.addNetworkMessage(RaceRatkinGUIButtonMessage.class, RaceRatkinGUIButtonMessage::buffer, RaceRatkinGUIButtonMessage::new, RaceRatkinGUIButtonMessage::handler);
	}
}

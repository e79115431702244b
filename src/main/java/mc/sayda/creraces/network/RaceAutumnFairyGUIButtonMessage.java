package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.procedures.AllowSelectAutumnFairyProcedure;
import mc.sayda.creraces.procedures.MakeAutumnFairyProcedure;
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
 * A press of a RaceAutumnFairyGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server. A race is picked only
 * while its select check (the one that shows the select button) still allows it on that side.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RaceAutumnFairyGUIButtonMessage {
	/**
	 * The wire layout is buttonID, x, y, z, each a 4-byte int, 16 bytes per message.
	 */
	private final int buttonID, x, y, z;

	/**
	 * Values are read in the order buffer writes them. Changing one side without the other
	 * scrambles the fields.
	 */
	public RaceAutumnFairyGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public RaceAutumnFairyGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(RaceAutumnFairyGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(RaceAutumnFairyGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is moved to the main thread, where player state may be changed.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// A null sender means there is no player to act on, so nothing is done.
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// This screen has only two ids: 0 selects the race, 1 toggles the button position. Any
		// other id is ignored.
		if (buttonID == 0) {
			if (AllowSelectAutumnFairyProcedure.execute(entity))
				MakeAutumnFairyProcedure.execute(world, x, y, z, entity);
		} else if (buttonID == 1) {
			ToggleButtonPosProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(RaceAutumnFairyGUIButtonMessage.class, RaceAutumnFairyGUIButtonMessage::buffer, RaceAutumnFairyGUIButtonMessage::new, RaceAutumnFairyGUIButtonMessage::handler);
	}
}

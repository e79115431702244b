package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.procedures.AllowSelectDarkFairyProcedure;
import mc.sayda.creraces.procedures.MakeNightFairyProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

/**
 * A press of a NightFairySelectorGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server. A race is picked only
 * while its select check (the one that shows the select button) still allows it on that side.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class NightFairySelectorGUIButtonMessage {
	/**
	 * Written and read as four ints, buttonID first; buffer and the reading constructor must keep
	 * the same order.
	 */
	private final int buttonID, x, y, z;

	public NightFairySelectorGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public NightFairySelectorGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(NightFairySelectorGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * Queued for the main thread and run only for the sending player. The packet is marked handled
	 * before that work runs.
	 */
	public static void handler(NightFairySelectorGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Only button 0 does anything. The select check runs again on the receiving side, so if the
	 * check fails when the press arrives, no race is picked and the press has no effect.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		if (buttonID == 0) {
			if (AllowSelectDarkFairyProcedure.execute(entity))
				MakeNightFairyProcedure.execute(world, x, y, z, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(NightFairySelectorGUIButtonMessage.class, NightFairySelectorGUIButtonMessage::buffer, NightFairySelectorGUIButtonMessage::new, NightFairySelectorGUIButtonMessage::handler);
	}
}

/*
 * Sends a signal with no payload from client to server for the swap skills key; buffer and the
 * FriendlyByteBuf constructor both touch no bytes. handler queues the work for the main thread.
 * When a player sent the packet, pressAction runs the swap skills procedure for that player alone,
 * with no level or position.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.procedures.SwapSkillsProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import java.util.function.Supplier;

/**
 * The swap skills key was pressed on the client; the server runs it for the sending player.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SwapSkillsMessage {
	public SwapSkillsMessage(FriendlyByteBuf buffer) {
	}

	public SwapSkillsMessage() {
	}

	public static void buffer(SwapSkillsMessage message, FriendlyByteBuf buffer) {
	}

	public static void handler(SwapSkillsMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// Nothing runs when the context has no player sender, such as a packet arriving on the
			// client.
			Player entity = context.getSender();
			if (entity != null)
				pressAction(entity);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity) {
		SwapSkillsProcedure.execute(entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(SwapSkillsMessage.class, SwapSkillsMessage::buffer, SwapSkillsMessage::new, SwapSkillsMessage::handler);
	}
}

/*
 * Sends a signal with no payload from client to server when the secondary ability key is used.
 * buffer writes nothing and the FriendlyByteBuf constructor reads nothing, so the two must stay
 * empty together. handler queues the work for the main thread. If a player sent it, pressAction
 * takes the player's level and current coordinates and hands them, with the player, to the
 * secondary ability procedure.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.procedures.Ability2ManagerProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

/**
 * The secondary ability key was pressed on the client; the server runs it for the sending player at its position.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SecondaryAbilityMessage {
	public SecondaryAbilityMessage(FriendlyByteBuf buffer) {
	}

	public SecondaryAbilityMessage() {
	}

	public static void buffer(SecondaryAbilityMessage message, FriendlyByteBuf buffer) {
	}

	public static void handler(SecondaryAbilityMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				pressAction(entity);
		});
		context.setPacketHandled(true);
	}

	/**
	 * The position is read when the queued work runs on the server, so it is where the server has
	 * the player at that moment.
	 */
	public static void pressAction(Player entity) {
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		Ability2ManagerProcedure.execute(world, x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(SecondaryAbilityMessage.class, SecondaryAbilityMessage::buffer, SecondaryAbilityMessage::new, SecondaryAbilityMessage::handler);
	}
}

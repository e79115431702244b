/*
 * Sends one int for the primary ability key and, on the server, runs the press or release
 * procedure for the sender. The position used is read from the player entity when the message is
 * handled, not carried in the message.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.procedures.Ability1ManagerProcedure;
import mc.sayda.creraces.procedures.PrimaryAbilityReleasedProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

/**
 * The primary ability key went down (type 0) or came up (type 1) on the client; the server runs
 * the press or the release for the sending player at its position.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PrimaryAbilityMessage {
	/**
	 * Key state: 0 means pressed, 1 means released; any other value reaches pressAction and
	 * matches neither branch.
	 */
	private final int type;

	public PrimaryAbilityMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
	}

	public PrimaryAbilityMessage(int type) {
		this.type = type;
	}

	public static void buffer(PrimaryAbilityMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
	}

	/**
	 * Runs on the main thread via enqueueWork; a null sender, when received on a client, skips the
	 * action.
	 */
	public static void handler(PrimaryAbilityMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				pressAction(entity, message.type);
		});
		context.setPacketHandled(true);
	}

	/**
	 * x, y and z are the entity's current doubles, so a player standing at 10.5, 64.0, -3.2 hands
	 * exactly those values to Ability1ManagerProcedure. The two ifs never both run, since type can
	 * equal only one of 0 and 1.
	 */
	public static void pressAction(Player entity, int type) {
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		if (type == 0) {
			Ability1ManagerProcedure.execute(world, x, y, z, entity);
		}
		if (type == 1) {
			PrimaryAbilityReleasedProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(PrimaryAbilityMessage.class, PrimaryAbilityMessage::buffer, PrimaryAbilityMessage::new, PrimaryAbilityMessage::handler);
	}
}

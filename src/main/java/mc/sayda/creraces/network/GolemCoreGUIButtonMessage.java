/*
 * Sends a golem core screen button press to the server and ranks up one of four skills for the
 * sending player. The message carries a button ID and a position as four ints, and handler runs
 * handleButtonAction with them on the main thread. The position travels with the message, but no
 * branch reads it.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.procedures.Skill1RankupProcedure;
import mc.sayda.creraces.procedures.Skill2RankupProcedure;
import mc.sayda.creraces.procedures.Skill3RankupProcedure;
import mc.sayda.creraces.procedures.Skill4RankupProcedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

/**
 * A press of a GolemCoreGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GolemCoreGUIButtonMessage {
	/**
	 * These are final and set once by a constructor, and buffer and handleButtonAction only read
	 * them.
	 */
	private final int buttonID, x, y, z;

	public GolemCoreGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public GolemCoreGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(GolemCoreGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(GolemCoreGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The level is looked up once before branching and passed to whichever rank-up procedure
		// runs.
		Level world = entity.m_9236_();
		// The ID is one less than the skill number, so 0 ranks skill 1 and 3 ranks skill 4. IDs
		// outside 0 to 3 do nothing.
		if (buttonID == 0) {
			Skill1RankupProcedure.execute(world, entity);
		} else if (buttonID == 1) {
			Skill2RankupProcedure.execute(world, entity);
		} else if (buttonID == 2) {
			Skill3RankupProcedure.execute(world, entity);
		} else if (buttonID == 3) {
			Skill4RankupProcedure.execute(world, entity);
		}
	}

	/**
	 * Registered with the same encoder, decoder and handler trio as the other button messages.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(GolemCoreGUIButtonMessage.class, GolemCoreGUIButtonMessage::buffer, GolemCoreGUIButtonMessage::new, GolemCoreGUIButtonMessage::handler);
	}
}

/*
 * Sends a kitsune mirror screen button press to the server and changes the sender's look. Seven
 * IDs pick a mirror selection, two flip a stored style string between two values, and one calls a
 * player method directly. Each flip removes the add-ons, writes the new value into the player
 * variables capability, syncs it, then equips the add-ons again.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.procedures.KitsuneEquipAddonsProcedure;
import mc.sayda.creraces.procedures.KitsuneRemoveAddonsProcedure;
import mc.sayda.creraces.procedures.MirrorSelect0Procedure;
import mc.sayda.creraces.procedures.MirrorSelect1Procedure;
import mc.sayda.creraces.procedures.MirrorSelect2Procedure;
import mc.sayda.creraces.procedures.MirrorSelect3Procedure;
import mc.sayda.creraces.procedures.MirrorSelect4Procedure;
import mc.sayda.creraces.procedures.MirrorSelect5Procedure;
import mc.sayda.creraces.procedures.MirrorSelect6Procedure;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

import java.util.function.Supplier;

/**
 * A press of a KitsuneMirrorGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class KitsuneMirrorGUIButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * Reads ID, x, y, z in the order buffer writes them.
	 */
	public KitsuneMirrorGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public KitsuneMirrorGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(KitsuneMirrorGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(KitsuneMirrorGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// IDs 0 to 5 run MirrorSelect1 to MirrorSelect6, one higher than the ID, and ID 6 runs
		// MirrorSelect0.
		if (buttonID == 0) {
			MirrorSelect1Procedure.execute(entity);
		} else if (buttonID == 1) {
			MirrorSelect2Procedure.execute(entity);
		} else if (buttonID == 2) {
			MirrorSelect3Procedure.execute(entity);
		} else if (buttonID == 3) {
			MirrorSelect4Procedure.execute(entity);
		} else if (buttonID == 4) {
			MirrorSelect5Procedure.execute(entity);
		} else if (buttonID == 5) {
			MirrorSelect6Procedure.execute(entity);
		} else if (buttonID == 6) {
			MirrorSelect0Procedure.execute(entity);
		} else if (buttonID == 7) {
			// Removal runs before the style changes and equipping runs after, so the first call
			// sees the old raceStyle2 and the second sees the new one.
			KitsuneRemoveAddonsProcedure.execute(entity);
			{
				// Any value other than "tails_alt", including "tails" or whatever a fresh
				// PlayerVariables holds, becomes "tails_alt", and "tails_alt" becomes "tails".
				// Without the capability, the fallback object is read and nothing is written.
				String _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle2.equals("tails_alt") ? "tails" : "tails_alt";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.raceStyle2 = _setval;
					// The sync runs right after the write, inside ifPresent, so it only happens
					// when the capability exists.
					capability.syncPlayerVariables(entity);
				});
			}
			KitsuneEquipAddonsProcedure.execute(entity);
		} else if (buttonID == 8) {
			KitsuneRemoveAddonsProcedure.execute(entity);
			{
				// Same flip for raceStyle3: "ears_alt" becomes "ears", and every other value
				// becomes "ears_alt".
				String _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle3.equals("ears_alt") ? "ears" : "ears_alt";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.raceStyle3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			KitsuneEquipAddonsProcedure.execute(entity);
		} else if (buttonID == 9) {
			// ID 9 calls m_6915_ on the player, and IDs above 9 or below 0 do nothing.
			entity.m_6915_();
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(KitsuneMirrorGUIButtonMessage.class, KitsuneMirrorGUIButtonMessage::buffer, KitsuneMirrorGUIButtonMessage::new, KitsuneMirrorGUIButtonMessage::handler);
	}
}

/*
 * Carries runic control panel keypad presses to the server as a button index and a block position,
 * in the same four-int layout as the altar message. On the server, handleButtonAction edits the
 * open menu's "textbox" state through typeText, either appending digits or clearing it. On the
 * confirm button it checks the text against the world's runic code and then runs a ritual command
 * through runCommand. The text lives only in the menu state, so every press needs the panel menu
 * to be open for the sending player.
 */
package mc.sayda.creraces.network;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.world.inventory.RunicControlPanelGUIMenu;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.function.Supplier;

/**
 * A press of a RunicControlPanelGUIScreen button: the screen runs handleButtonAction on the client and sends
 * this message, which runs it again for the sending player on the server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RunicControlPanelGUIButtonMessage {
	private final int buttonID, x, y, z;

	/**
	 * Reads in the order buffer writes; the two must change together or every field shifts.
	 */
	public RunicControlPanelGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public RunicControlPanelGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(RunicControlPanelGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(RunicControlPanelGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// With no player sender the press is dropped.
			Player entity = context.getSender();
			if (entity != null)
				handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * Buttons 0 to 8 type the digits 1 to 9, and button 11 types 0. Button 9 compares the text
	 * with the world's runicCode rounded to a whole number, so a stored 4821.0 must be typed as
	 * "4821". On a match it runs the command the RITUALMODE setting picks and does nothing for
	 * other settings. Button 10 clears. world is read only by that check.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		if (buttonID == 0) {
			typeText(entity, "1", false);
		} else if (buttonID == 1) {
			typeText(entity, "2", false);
		} else if (buttonID == 2) {
			typeText(entity, "3", false);
		} else if (buttonID == 3) {
			typeText(entity, "4", false);
		} else if (buttonID == 4) {
			typeText(entity, "5", false);
		} else if (buttonID == 5) {
			typeText(entity, "6", false);
		} else if (buttonID == 6) {
			typeText(entity, "7", false);
		} else if (buttonID == 7) {
			typeText(entity, "8", false);
		} else if (buttonID == 8) {
			typeText(entity, "9", false);
		} else if (buttonID == 9) {
			// The world's runic code starts the ritual RitualMode names (1 makes the player Human, 2
			// resets the race, as the mod's own commands do); a wrong code is cleared.
			if (entity.f_36096_ instanceof RunicControlPanelGUIMenu _menu && !_menu.getMenuState(0, "textbox", "").equals(String.valueOf(Math.round(CreracesModVariables.MapVariables.get(world).runicCode))))
				typeText(entity, "", true);
			else if (entity.f_36096_ instanceof RunicControlPanelGUIMenu && CreracesCommonConfiguration.RITUALMODE.get() == 1)
				runCommand(entity, "creraces setrace " + entity.m_20149_() + " 0");
			else if (entity.f_36096_ instanceof RunicControlPanelGUIMenu && CreracesCommonConfiguration.RITUALMODE.get() == 2)
				runCommand(entity, "creraces reset " + entity.m_20149_());
		} else if (buttonID == 10) {
			// Button 10 is the clear key: an empty string with replace set wipes the text.
			typeText(entity, "", true);
		} else if (buttonID == 11) {
			// Button 11 types 0, so the indexes run over keys 1 to 9, then confirm, clear and 0.
			typeText(entity, "0", false);
		}
	}

	/**
	 * Builds a command source from the player, at its position and rotation, named after it and
	 * with permission level 4, and runs the command on the player's server; on the client side or
	 * without a server it does nothing.
	 */
	private static void runCommand(Player entity, String command) {
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null,
					4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), command);
	}

	/**
	 * The keypad edits the menu state "textbox" on the server, which sends the new text on to the
	 * screen; the client side leaves it to the server, so each key counts once.
	 */
	private static void typeText(Player entity, String text, boolean replace) {
		// Anything but a server player with this menu open is ignored. With replace false the
		// key's text is appended, so "12" plus the 3 key gives "123".
		if (entity instanceof ServerPlayer && entity.f_36096_ instanceof RunicControlPanelGUIMenu _menu)
			_menu.sendMenuStateUpdate(entity, 0, "textbox", replace ? text : _menu.getMenuState(0, "textbox", "") + text, true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered with its encoder, decoder and handler at common setup.
		CreracesMod.addNetworkMessage(RunicControlPanelGUIButtonMessage.class, RunicControlPanelGUIButtonMessage::buffer, RunicControlPanelGUIButtonMessage::new, RunicControlPanelGUIButtonMessage::handler);
	}
}

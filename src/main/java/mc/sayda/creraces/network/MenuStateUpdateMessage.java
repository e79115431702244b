package mc.sayda.creraces.network;

import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.CreracesMod;

import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import net.minecraft.world.entity.player.Player;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.client.Minecraft;

import java.util.function.Supplier;

/**
 * Carries one menu state value (see CreracesModMenus.MenuAccessor) to the menu the same player has
 * open on the other side. The value is a String, an int, a double (any other number) or a boolean.
 * needClientUpdate asks the client's open screen to show the value as well.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MenuStateUpdateMessage {
	/**
	 * All four fields travel in one CompoundTag. A "kind" entry records which of the four types
	 * the state has; a state of any other type is written without kind or state and comes back as
	 * null.
	 */
	private final int elementType;
	private final String name;
	private final Object elementState;
	private final boolean needClientUpdate;

	public MenuStateUpdateMessage(int elementType, String name, Object elementState, boolean needClientUpdate) {
		this.elementType = elementType;
		this.name = name;
		this.elementState = elementState;
		this.needClientUpdate = needClientUpdate;
	}

	/**
	 * elementType is read back through an (int) cast. An unknown kind yields a null state, which
	 * the handler then drops.
	 */
	public MenuStateUpdateMessage(FriendlyByteBuf buffer) {
		CompoundTag tag = buffer.m_130260_();
		this.elementType = (int) tag.m_128459_("elementType");
		this.name = tag.m_128461_("name");
		this.elementState = switch (tag.m_128461_("kind")) {
			case "string" -> tag.m_128461_("state");
			case "boolean" -> tag.m_128471_("state");
			case "int" -> (int) tag.m_128459_("state");
			case "double" -> tag.m_128459_("state");
			default -> null;
		};
		this.needClientUpdate = tag.m_128471_("needClientUpdate");
	}

	public static void buffer(MenuStateUpdateMessage message, FriendlyByteBuf buffer) {
		CompoundTag tag = new CompoundTag();
		tag.m_128347_("elementType", message.elementType);
		tag.m_128359_("name", message.name);
		tag.m_128379_("needClientUpdate", message.needClientUpdate);
		if (message.elementState instanceof String state) {
			tag.m_128359_("kind", "string");
			tag.m_128359_("state", state);
		} else if (message.elementState instanceof Boolean state) {
			tag.m_128359_("kind", "boolean");
			tag.m_128379_("state", state);
		} else if (message.elementState instanceof Integer || message.elementState instanceof Short || message.elementState instanceof Byte) {
			tag.m_128359_("kind", "int");
			tag.m_128347_("state", ((Number) message.elementState).intValue());
		} else if (message.elementState instanceof Number state) {
			tag.m_128359_("kind", "double");
			tag.m_128347_("state", state.doubleValue());
		}
		buffer.m_130079_(tag);
	}

	public static void handler(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			// A value of another kind arrives as null and is dropped; overlong names and texts
			// from a client are ignored.
			if (message.elementState == null || message.name.length() > 256 || message.elementState instanceof String text && text.length() > 8192)
				return;
			// The receiving side picks the player: the sender on the server, the local player on
			// the client. Nothing is stored unless that player's open menu is a MenuAccessor.
			Player player = context.getDirection() == NetworkDirection.PLAY_TO_SERVER ? context.getSender() : Minecraft.m_91087_().f_91074_;
			if (player != null && player.f_36096_ instanceof CreracesModMenus.MenuAccessor menu) {
				// The key joins elementType and name with a colon, so type 2 and name "speed" give
				// "2:speed".
				menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
				// On the client, the open screen shows the new value when the server asked for it.
				if (message.needClientUpdate && context.getDirection() == NetworkDirection.PLAY_TO_CLIENT && Minecraft.m_91087_().screen instanceof CreracesModScreens.ScreenAccessor screen)
					screen.updateMenuState(message.elementType, message.name, message.elementState);
			}
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CreracesMod.addNetworkMessage(MenuStateUpdateMessage.class, MenuStateUpdateMessage::buffer, MenuStateUpdateMessage::new, MenuStateUpdateMessage::handler);
	}
}

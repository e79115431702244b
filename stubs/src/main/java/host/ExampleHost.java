// The example host: plays the game's part and no more. It loads the mod as Forge would, creates the
// server and client levels, logs one operator in, then reads lines from stdin and prints what the
// player would see. Words: "/..." runs a command typed by the player; "tick [n]" runs n game ticks;
// "hud" draws the HUD once and prints what it drew.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ExampleHost {
	public final MinecraftServer server;
	public final ServerLevel overworld;
	public final ServerPlayer player;
	public final LocalPlayer localPlayer;
	private final PrintStream out;
	private int chatSeen, actionBarSeen;
	private AbstractContainerMenu menuSeen;

	public ExampleHost(PrintStream out) {
		this.out = out;
		ModLoader.load(Path.of("config"));
		server = new MinecraftServer();
		overworld = new ServerLevel(server, Level.f_46428_);
		server.addLevel(overworld);
		ServerLifecycleHooks.setCurrentServer(server);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
		player = new ServerPlayer(server, overworld, profile);
		player.permissionLevel = 4;
		overworld.m_7967_(player);
		server.m_6846_().addPlayer(player);
		Minecraft client = Minecraft.m_91087_();
		client.f_91073_ = new ClientLevel(Level.f_46428_);
		client.f_91074_ = localPlayer = new LocalPlayer(client.f_91073_, profile);
		client.f_91073_.m_7967_(localPlayer);
		client.m_91403_().addPlayer(profile.getId(), new PlayerInfo(() -> player.f_8941_.m_9290_()));
		menuSeen = player.f_36096_;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		flush();
	}

	/** Runs one line of input as the player; returns false when the input asks to stop. */
	public boolean handle(String line) {
		line = line.strip();
		if (line.isEmpty())
			return true;
		String[] words = line.split("\\s+");
		if (line.startsWith("/"))
			server.m_129892_().m_230957_(player.m_20203_(), line);
		else if (words[0].equals("tick"))
			tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
		else if (words[0].equals("hud"))
			hud().drawn.forEach(d -> out.println("[hud] " + d.what() + " at " + d.x() + "," + d.y() + " size " + d.width() + "x" + d.height()));
		else if (words[0].equals("quit") || words[0].equals("exit"))
			return false;
		else
			out.println("? unknown word: " + words[0]);
		flush();
		return true;
	}

	/** One game tick: the server tick with each level's tick (entities, players, effects) inside. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
			for (ServerLevel level : server.m_129785_()) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
				level.tick();
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
			}
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		}
	}

	/** Draws the HUD once, as the game does each frame, and returns what was drawn. */
	public GuiGraphics hud() {
		GuiGraphics graphics = new GuiGraphics();
		Window window = new Window();
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics, 0));
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, graphics, 0));
		return graphics;
	}

	/** Prints what the player received since the last call, and a menu opened or closed. */
	private void flush() {
		for (; chatSeen < player.chat.size(); chatSeen++)
			out.println("[chat] " + player.chat.get(chatSeen).getString());
		for (; actionBarSeen < player.actionBar.size(); actionBarSeen++)
			out.println("[action bar] " + player.actionBar.get(actionBarSeen).getString());
		if (player.f_36096_ != menuSeen) {
			menuSeen = player.f_36096_;
			out.println(menuSeen == player.f_36095_ ? "[menu] closed" : "[menu] opened " + menuSeen.getClass().getSimpleName());
		}
	}

	public static void main(String[] args) throws Exception {
		ExampleHost host = new ExampleHost(System.out);
		System.out.println("Logged in as " + host.player.m_7755_().getString() + ". Type /commands, tick [n], or quit.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			if (!host.handle(line))
				break;
	}
}

// The example host: plays the game's part and no more. It loads the mod as Forge would, creates the
// server and client levels, logs one operator in, then reads lines from stdin and prints what the
// player would see. Words: "/..." runs a command typed by the player; "tick [n]" runs n game ticks;
// "hud" draws the HUD once and prints what it drew; "screen" prints the open screen, "click N" presses
// its button N, "type NAME TEXT" types into its text box NAME, "esc" closes it; "give ITEM [n]", "use",
// "place BLOCK x y z", "useblock x y z", "sneak on|off", "spawn ENTITY x y z", "tp x y z", "attack", "kill",
// "die", "pickup ITEM [n]", "offhand ITEM [n]" and "interact" act as the player does; "hit" lets the nearest mob hit the player; "time day|night" and "weather clear|rain" set the world's;
// "put N ITEM [n]" and "take N" put a stack into slot N of the open menu and take it out;
// "key primary|secondary|swap" presses and releases that key, "hold primary N" holds it N ticks.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ExampleHost {
	public final MinecraftServer server;
	public final ServerLevel overworld;
	/** The player on the server; a respawn brings a new one, as in the game. */
	public ServerPlayer player;
	public final LocalPlayer localPlayer;
	private final PrintStream out;
	private int chatSeen, actionBarSeen;
	private AbstractContainerMenu menuSeen;
	private Screen screenSeen;
	private Level levelSeen;

	public ExampleHost(PrintStream out) {
		this.out = out;
		ModLoader.load(Path.of("config"));
		server = new MinecraftServer();
		overworld = new ServerLevel(server, Level.f_46428_);
		server.addLevel(overworld);
		// the spawn point stands where a world's ground lies (just above sea level, y 63); the level holds only the blocks placed
		overworld.m_6106_().setSpawn(new BlockPos(0, 64, 0));
		// the mod's dimensions (data/<namespace>/dimension/<path>.json), beside the overworld
		for (ResourceLocation dimension : ModLoader.dataFiles("dimension").keySet())
			server.addLevel(new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, dimension)));
		ServerLifecycleHooks.setCurrentServer(server);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
		player = new ServerPlayer(server, overworld, profile);
		player.permissionLevel = 4;
		player.moveTo(0.5, 64, 0.5, 0, 0);
		overworld.m_7967_(player);
		server.m_6846_().addPlayer(player);
		Minecraft client = Minecraft.m_91087_();
		client.setScreen(null);
		client.f_91073_ = new ClientLevel(Level.f_46428_);
		client.f_91074_ = localPlayer = new LocalPlayer(client.f_91073_, profile);
		client.f_91073_.m_7967_(localPlayer);
		client.m_91403_().addPlayer(profile.getId(), new PlayerInfo(() -> player.f_8941_.m_9290_()));
		menuSeen = player.f_36096_;
		levelSeen = overworld;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		flush();
	}

	/** Runs one line of input as the player; returns false when the input asks to stop. */
	public boolean handle(String line) {
		line = line.strip();
		if (line.isEmpty())
			return true;
		String[] words = line.split("\\s+");
		// "time night" below sets 18000, which is the game's midnight; the game's /time set night
		// gives 13000.
		if (line.startsWith("/"))
			server.m_129892_().m_230957_(player.m_20203_(), line);
		else if (words[0].equals("tick"))
			tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
		else if (words[0].equals("hud"))
			hud().drawn.forEach(d -> out.println("[hud] " + d.what() + " at " + d.x() + "," + d.y() + " size " + d.width() + "x" + d.height()));
		else if (words[0].equals("screen"))
			printScreen();
		else if (words[0].equals("click") && words.length > 1)
			click(Integer.parseInt(words[1]));
		else if (words[0].equals("type") && words.length > 2)
			type(words[1], line.substring(line.indexOf(words[1], 4) + words[1].length()).strip());
		else if (words[0].equals("esc"))
			onScreen(screen -> SimpleChannel.clientInput(() -> screen.m_7933_(256, 0, 0)));
		else if (words[0].equals("give"))
			give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
		else if (words[0].equals("use"))
			use();
		else if (words[0].equals("place"))
			place(words[1], pos(words, 2));
		else if (words[0].equals("useblock"))
			useBlock(pos(words, 1));
		else if (words[0].equals("sneak"))
			player.setShiftKeyDown(words[1].equals("on"));
		else if (words[0].equals("spawn"))
			spawn(words[1], pos(words, 2));
		else if (words[0].equals("put") && words.length > 2)
			put(Integer.parseInt(words[1]), words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1);
		else if (words[0].equals("take") && words.length > 1)
			take(Integer.parseInt(words[1]));
		else if (words[0].equals("tp"))
			player.m_6021_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
		else if (words[0].equals("key") && words.length > 1)
			key(words[1], 0);
		else if (words[0].equals("hold") && words.length > 2)
			key(words[1], Integer.parseInt(words[2]));
		else if (words[0].equals("offhand"))
			offhand(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
		else if (words[0].equals("attack"))
			attack();
		else if (words[0].equals("hit"))
			hit();
		else if (words[0].equals("interact"))
			interact();
		else if (words[0].equals("kill"))
			kill();
		else if (words[0].equals("die"))
			die();
		else if (words[0].equals("time"))
			server.m_129785_().forEach(level -> level.setDayTime(words[1].equals("night") ? 18000 : 1000));
		else if (words[0].equals("weather"))
			server.m_129785_().forEach(level -> level.setRaining(words[1].equals("rain")));
		else if (words[0].equals("pickup"))
			pickup(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
		else if (words[0].equals("quit") || words[0].equals("exit"))
			return false;
		else
			out.println("? unknown word: " + words[0]);
		flush();
		return true;
	}

	private static BlockPos pos(String[] words, int from) {
		return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	/** Puts a stack of the item (a "creraces:" or "minecraft:" id) in the player's main hand. */
	public void give(String id, int count) {
		toHand(InteractionHand.MAIN_HAND, id, count);
	}

	/** Puts a stack of the item in the player's off hand. */
	public void offhand(String id, int count) {
		toHand(InteractionHand.OFF_HAND, id, count);
	}

	private void toHand(InteractionHand hand, String id, int count) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null)
			out.println("? unknown item: " + id);
		else
			player.m_21008_(hand, new ItemStack(item, count));
	}

	/**
	 * Uses the held items as a right-click in the air does: the main hand's, then, unless that use
	 * did something, the off hand's (Forge's right-click event first for each); eating and drinking
	 * finish at once.
	 */
	public void use() {
		for (InteractionHand hand : InteractionHand.values()) {
			if (player.m_21120_(hand).m_41619_())
				continue;
			// A cancelled event is not looked at here; in the game a cancelled RightClickItem
			// returns its result and the item is not used.
			MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
			InteractionResultHolder<ItemStack> result = player.m_21120_(hand).m_41720_().m_7203_(player.m_9236_(), player, hand);
			player.m_21008_(hand, result.m_19095_());
			if (player.isUsingItem())
				player.completeUsingItem();
			if (result.getResult().consumesAction())
				return;
		}
	}

	/** Places the block at the position as the player does: the block is set, then told who placed it. */
	public void place(String id, BlockPos pos) {
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
		if (block == null) {
			out.println("? unknown block: " + id);
			return;
		}
		BlockState state = block.m_5573_(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, pos, Direction.UP));
		// No Forge place event is posted and the held stack is not used up, unlike a placement
		// from the hand in the game.
		player.m_9236_().m_7731_(pos, state, 3);
		block.m_6402_(player.m_9236_(), pos, state, player, new ItemStack(block));
	}

	/**
	 * Right-clicks the top of the block with the main hand, as the game does: the block's use (not
	 * while sneaking with something in hand), then the item's use on the block, then its plain use.
	 */
	public void useBlock(BlockPos pos) {
		BlockState state = player.m_9236_().m_8055_(pos);
		InteractionResult result = InteractionResult.PASS;
		// The game posts Forge's RightClickBlock event before any of this and stops if it is
		// cancelled; here none is posted.
		if (!player.m_6144_() || player.m_21205_().m_41619_() && player.m_21206_().m_41619_())
			result = state.m_60734_().m_6227_(state, player.m_9236_(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos, false));
		if (!result.consumesAction())
			result = player.m_21205_().m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, pos, Direction.UP));
		if (!result.consumesAction())
			use();
	}

	/**
	 * Moves up to n of the item from the player's inventory into slot N of the open menu, as the
	 * player's clicks do on the server: picked up from the menu's slots of the player's inventory,
	 * then put down in slot N (onto the same item, or swapping what was there back to the inventory).
	 */
	public void put(int n, String id, int count) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		List<Slot> slots = player.f_36096_.slots;
		if (item == null) {
			out.println("? unknown item: " + id);
			return;
		}
		if (n < 0 || n >= slots.size()) {
			out.println("[menu] no slot " + n);
			return;
		}
		ItemStack carried = ItemStack.f_41583_;
		for (Slot slot : slots)
			if (slot.container == player.m_150109_() && slot.m_7993_().m_41720_() == item && carried.m_41613_() < count) {
				ItemStack taken = slot.m_6201_(count - carried.m_41613_());
				if (carried.m_41619_())
					carried = taken;
				else
					carried.m_41764_(carried.m_41613_() + taken.m_41613_());
			}
		if (carried.m_41619_()) {
			out.println("[menu] none in your inventory: " + id);
			return;
		}
		ItemStack there = slots.get(n).m_7993_();
		if (there.m_41720_() == item)
			carried.m_41764_(carried.m_41613_() + there.m_41613_());
		else
			ItemHandlerHelper.giveItemToPlayer(player, there);
		slots.get(n).m_5852_(carried);
	}

	/** Takes the stack out of slot N of the player's open menu into the player's inventory. */
	public void take(int n) {
		if (n < 0 || n >= player.f_36096_.slots.size()) {
			out.println("[menu] no slot " + n);
			return;
		}
		ItemStack stack = player.f_36096_.slots.get(n).m_7993_();
		player.f_36096_.slots.get(n).m_5852_(ItemStack.f_41583_);
		ItemHandlerHelper.giveItemToPlayer(player, stack);
	}

	/**
	 * Prints each filled slot of the screen's menu, the client's copy, after the server has sent
	 * the slots of its menu as it does at the end of each tick.
	 */
	private void printSlots(Screen screen) {
		player.f_36096_.m_38946_();
		if (screen instanceof AbstractContainerScreen<?> containerScreen)
			for (Slot slot : containerScreen.getMenu().slots)
				if (!slot.m_7993_().m_41619_())
					out.println("[slot " + slot.index + "] " + ForgeRegistries.ITEMS.getKey(slot.m_7993_().m_41720_()) + " x" + slot.m_7993_().m_41613_());
	}

	/** Spawns an entity of the type (a "creraces:" or "minecraft:" id) at the position. */
	public void spawn(String id, BlockPos pos) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
		Entity entity = type == null ? null : type.create(player.m_9236_());
		if (entity == null) {
			out.println("? unknown entity: " + id);
			return;
		}
		entity.moveTo(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
		// Unlike /summon or a spawn egg, no spawn setup is run for a mob here.
		player.m_9236_().m_7967_(entity);
	}

	/** The living entity nearest the player in its level, other than the player, or null. */
	private LivingEntity nearest() {
		LivingEntity found = null;
		for (Entity entity : player.m_9236_().m_6443_(LivingEntity.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), e -> e != player && e.m_6084_()))
			if (found == null || entity.m_20238_(player.m_20182_()) < found.m_20238_(player.m_20182_()))
				found = (LivingEntity) entity;
		return found;
	}

	/** The nearest living entity within the player's entity reach, or null. */
	private LivingEntity nearestInReach() {
		LivingEntity target = nearest();
		return target == null || distanceFromEyes(target) > player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22135_() ? null : target;
	}

	/** Hits the nearest living entity within the player's entity reach with the main-hand item. */
	public void attack() {
		LivingEntity target = nearestInReach();
		if (target == null) {
			out.println("[attack] nothing in reach");
			return;
		}
		lookAt(target);
		player.attack(target);
		out.println("[attack] " + target.m_7755_().getString() + ": health " + target.m_21223_() + "/" + target.m_21233_());
	}

	/** The nearest mob hits the player with its attack damage, as a mob's melee attack does. */
	public void hit() {
		if (!(nearest() instanceof Mob mob) || mob.m_21051_(Attributes.f_22281_) == null) {
			out.println("[hit] no mob that can hit you");
			return;
		}
		mob.m_7327_(player);
		out.println("[hit] " + mob.m_7755_().getString() + " hit you: health " + player.m_21223_() + "/" + player.m_21233_());
	}

	/**
	 * Right-clicks the nearest living entity within reach with the main hand, as the game does: the
	 * entity's own interaction first, then the held item's.
	 */
	public void interact() {
		LivingEntity target = nearestInReach();
		if (target == null) {
			out.println("[interact] nothing in reach");
			return;
		}
		lookAt(target);
		// The game posts Forge's EntityInteract event first and stops if it is cancelled; none is
		// posted here.
		InteractionResult result = target instanceof Mob mob ? mob.m_6071_(player, InteractionHand.MAIN_HAND) : InteractionResult.PASS;
		if (!result.consumesAction() && !player.m_21205_().m_41619_())
			player.m_21205_().m_41720_().m_6880_(player.m_21205_(), player, target, InteractionHand.MAIN_HAND);
	}

	/** The player turns to look at the middle of the target, as it aims at what it hits or right-clicks. */
	private void lookAt(Entity target) {
		double dx = target.m_20185_() - player.m_20185_(), dz = target.m_20189_() - player.m_20189_();
		double dy = target.m_20186_() + target.m_20206_() / 2 - player.m_20188_();
		player.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
		player.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
	}

	/** How far the target's box is from the player's eyes. */
	private double distanceFromEyes(Entity target) {
		AABB box = target.getBoundingBox();
		Vec3 eye = player.m_20299_(1);
		double dx = Math.max(0, Math.max(box.minX - eye.f_82479_, eye.f_82479_ - box.maxX));
		double dy = Math.max(0, Math.max(box.minY - eye.f_82480_, eye.f_82480_ - box.maxY));
		double dz = Math.max(0, Math.max(box.minZ - eye.f_82481_, eye.f_82481_ - box.maxZ));
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** Kills the nearest living entity with a blow from the player, so the kill is the player's. */
	public void kill() {
		LivingEntity target = nearest();
		if (target == null) {
			out.println("[kill] nothing to kill");
			return;
		}
		target.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268464_), player), Float.MAX_VALUE);
		out.println("[kill] " + target.m_7755_().getString() + (target.m_6084_() ? " lives" : " died"));
	}

	/** The player dies (as by /kill) and respawns. */
	public void die() {
		player.m_6074_();
		// In the game the player respawns only when its client asks to; here the respawn follows
		// at once.
		player = server.m_6846_().respawn(player);
		menuSeen = player.f_36096_;
		out.println("[respawn] at " + player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_());
	}

	/** Drops a stack of n of the item at the player's feet, and the player picks it up. */
	public void pickup(String id, int count) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
		if (item == null) {
			out.println("? unknown item: " + id);
			return;
		}
		ItemEntity dropped = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), new ItemStack(item, count));
		player.m_9236_().m_7967_(dropped);
		dropped.playerTouch(player);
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
			Screen screen = Minecraft.m_91087_().screen;
			if (screen != null)
				screen.tick();
			clientTick();
		}
	}

	/** The client's tick, where the mod checks its keys: what it sends reaches the server after it. */
	private void clientTick() {
		// Only the END phase is posted; the game also posts a START phase before it in each client
		// tick.
		SimpleChannel.clientInput(() -> MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)));
	}

	/**
	 * Presses the mod's key whose name holds the word (primary, secondary, swap); held for n game
	 * ticks when n > 0, then released. A client tick sees the press and the release.
	 */
	public void key(String word, int ticks) {
		KeyMapping key = Minecraft.m_91087_().keyMappings.stream().filter(k -> k.getName().contains(word)).findFirst().orElse(null);
		if (key == null) {
			out.println("? unknown key: " + word);
			return;
		}
		key.setDown(true);
		if (ticks > 0) {
			clientTick();
			tick(ticks);
		}
		key.setDown(false);
		clientTick();
	}

	private void onScreen(java.util.function.Consumer<Screen> action) {
		Screen screen = Minecraft.m_91087_().screen;
		if (screen == null)
			out.println("[screen] none open");
		else
			action.accept(screen);
	}

	/** The open screen's buttons in the order it added them: a button's place is the id it sends. */
	private static List<Button> buttons(Screen screen) {
		List<Button> buttons = new ArrayList<>();
		for (AbstractWidget widget : screen.children)
			if (widget instanceof Button button)
				buttons.add(button);
		return buttons;
	}

	/** The screen's own field name of each of its widgets. */
	private static Map<AbstractWidget, String> fieldNames(Screen screen) {
		Map<AbstractWidget, String> names = new IdentityHashMap<>();
		for (Field field : screen.getClass().getDeclaredFields()) {
			if (!AbstractWidget.class.isAssignableFrom(field.getType()))
				continue;
			try {
				field.setAccessible(true);
				if (field.get(screen) instanceof AbstractWidget widget)
					names.put(widget, field.getName());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return names;
	}

	/**
	 * Prints the open screen as the player sees it after a client tick: its title, each visible
	 * button with its number and field name, each text drawn, each text box and each filled slot.
	 */
	private void printScreen() {
		onScreen(screen -> {
			screen.tick();
			Map<AbstractWidget, String> names = fieldNames(screen);
			out.println("[screen] " + screen.getTitle().getString() + " (" + screen.getClass().getSimpleName() + ")");
			List<Button> buttons = buttons(screen);
			for (int i = 0; i < buttons.size(); i++) {
				Button button = buttons.get(i);
				if (button.f_93624_)
					out.println("[screen] button " + i + ": " + names.get(button) + " (" + (button instanceof ImageButton image ? image.texture : button.getMessage().getString()) + ")");
			}
			GuiGraphics graphics = new GuiGraphics();
			screen.m_88315_(graphics, -1000, -1000, 0);
			graphics.drawn.stream().filter(d -> d.what().startsWith("text ")).forEach(d -> out.println("[screen] label " + d.what().substring(5) + " at " + d.x() + "," + d.y()));
			for (AbstractWidget widget : screen.children)
				if (widget instanceof EditBox box)
					out.println("[screen] text box " + names.get(box) + ": \"" + box.m_94155_() + "\"");
			printSlots(screen);
		});
	}

	/**
	 * Presses button n of the open screen as the player would: the client side runs, then the server
	 * gets the message; then the filled slots.
	 */
	private void click(int n) {
		onScreen(screen -> {
			screen.tick();
			List<Button> buttons = buttons(screen);
			if (n < 0 || n >= buttons.size() || !buttons.get(n).f_93624_)
				out.println("[screen] no visible button " + n);
			else {
				SimpleChannel.clientInput(buttons.get(n)::onPress);
				printSlots(screen);
			}
		});
	}

	/** Types the text at the end of the open screen's text box with that field name. */
	private void type(String name, String text) {
		onScreen(screen -> {
			EditBox box = fieldNames(screen).entrySet().stream().filter(e -> e.getKey() instanceof EditBox && e.getValue().equals(name)).map(e -> (EditBox) e.getKey()).findFirst().orElse(null);
			if (box == null)
				out.println("[screen] no text box " + name);
			else
				SimpleChannel.clientInput(() -> box.insertText(text));
		});
	}

	/** Draws the HUD once, as the game does each frame, and returns what was drawn. */
	public GuiGraphics hud() {
		GuiGraphics graphics = new GuiGraphics();
		Window window = new Window();
		// In the game a cancelled Pre skips the HUD and its Post; here Post always follows, and
		// nothing is drawn between the two.
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics, 0));
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, graphics, 0));
		return graphics;
	}

	/**
	 * Prints what the player received since the last call, and a menu opened or closed. Words act
	 * between ticks, so the player's health and attributes go to its client now, as the next tick would.
	 */
	private void flush() {
		player.sendChangesToClient();
		for (; chatSeen < player.chat.size(); chatSeen++)
			out.println("[chat] " + player.chat.get(chatSeen).getString());
		for (; actionBarSeen < player.actionBar.size(); actionBarSeen++)
			out.println("[action bar] " + player.actionBar.get(actionBarSeen).getString());
		if (player.f_36096_ != menuSeen) {
			menuSeen = player.f_36096_;
			out.println(menuSeen == player.f_36095_ ? "[menu] closed" : "[menu] opened " + menuSeen.getClass().getSimpleName());
		}
		if (player.m_9236_() != levelSeen) {
			levelSeen = player.m_9236_();
			out.println("[dimension] " + levelSeen.m_46472_().m_135782_() + " at " + player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_());
		}
		Screen screen = Minecraft.m_91087_().screen;
		if (screen != screenSeen) {
			screenSeen = screen;
			out.println(screen == null ? "[screen] closed" : "[screen] opened " + screen.getClass().getSimpleName());
		}
	}

	public static void main(String[] args) throws Exception {
		ExampleHost host = new ExampleHost(System.out);
		System.out.println("Logged in as " + host.player.m_7755_().getString() + ". Type /commands, tick [n], hud, screen, click N, type NAME TEXT, esc, give, use, place, useblock, put, take, sneak, spawn, tp, key, hold, attack, hit, interact, offhand, kill, die, time, weather, pickup, or quit.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			if (!host.handle(line))
				break;
	}
}

/*
 * Sets up the mod when the loader constructs it. It subscribes this instance to the Forge event
 * bus, binds each content holder to the mod event bus, and registers a shared common config file
 * plus one per race. It also owns two static services for other classes. The first is a network
 * channel whose message ids addNetworkMessage hands out in call order. The second is a
 * delayed-work queue that queueServerWork fills and the tick handler drains at the end of each
 * server tick, counting every entry down by one per tick.
 */
package mc.sayda.creraces;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;
import mc.sayda.creraces.configuration.DwarfCommonConfiguration;
import mc.sayda.creraces.configuration.ElementalistCommonConfiguration;
import mc.sayda.creraces.configuration.ElfCommonConfiguration;
import mc.sayda.creraces.configuration.FairyCommonConfiguration;
import mc.sayda.creraces.configuration.GiantCommonConfiguration;
import mc.sayda.creraces.configuration.GoblinCommonConfiguration;
import mc.sayda.creraces.configuration.GolemCommonConfiguration;
import mc.sayda.creraces.configuration.HarpyCommonConfiguration;
import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;
import mc.sayda.creraces.configuration.MermaidCommonConfiguration;
import mc.sayda.creraces.configuration.NymphCommonConfiguration;
import mc.sayda.creraces.configuration.OrcCommonConfiguration;
import mc.sayda.creraces.configuration.PixieCommonConfiguration;
import mc.sayda.creraces.configuration.RatkinCommonConfiguration;
import mc.sayda.creraces.configuration.SlimeCommonConfiguration;
import mc.sayda.creraces.configuration.TrollCommonConfiguration;
import mc.sayda.creraces.configuration.UndeadCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModBlockEntities;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModEnchantments;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.init.CreracesModParticleTypes;
import mc.sayda.creraces.init.CreracesModRecipeTypes;

import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.common.MinecraftForge;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.FriendlyByteBuf;

import java.util.function.Supplier;
import java.util.function.Function;
import java.util.function.BiConsumer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.List;
import java.util.Collection;
import java.util.ArrayList;
import java.util.AbstractMap;

@Mod("creraces")
public class CreracesMod {
	/**
	 * Public and static so other classes can log under this class's name.
	 */
	public static final Logger LOGGER = LogManager.getLogger(CreracesMod.class);
	/**
	 * Also used twice in the channel's ResourceLocation below, giving creraces:creraces.
	 */
	public static final String MODID = "creraces";

	/**
	 * Runs when the loader builds the mod. The EVENT_BUS registration is what lets the non-static
	 * tick method below receive ServerTickEvent; the content holders are bound to the mod bus from
	 * getModEventBus instead.
	 */
	public CreracesMod() {
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

		CreracesModBlocks.REGISTRY.register(bus);
		CreracesModBlockEntities.REGISTRY.register(bus);
		CreracesModItems.REGISTRY.register(bus);
		CreracesModEntities.REGISTRY.register(bus);
		CreracesModEnchantments.REGISTRY.register(bus);
		CreracesModMobEffects.REGISTRY.register(bus);
		CreracesModParticleTypes.REGISTRY.register(bus);
		CreracesModRecipeTypes.SERIALIZERS.register(bus);
		CreracesModRecipeTypes.TYPES.register(bus);
		CreracesModMenus.REGISTRY.register(bus);
		CreracesModAttributes.REGISTRY.register(bus);

		// Each call pairs one SPEC with its own TOML file name under the COMMON type, so shared
		// and per-race settings live in separate files; another race's settings need another line
		// like these.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CreracesCommonConfiguration.SPEC, "creraces-common.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DragonbornCommonConfiguration.SPEC, "creraces-dragonborn.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DwarfCommonConfiguration.SPEC, "creraces-dwarf.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ElementalistCommonConfiguration.SPEC, "creraces-elementalist.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ElfCommonConfiguration.SPEC, "creraces-elf.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FairyCommonConfiguration.SPEC, "creraces-fairy.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GiantCommonConfiguration.SPEC, "creraces-giant.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GoblinCommonConfiguration.SPEC, "creraces-goblin.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GolemCommonConfiguration.SPEC, "creraces-golem.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HarpyCommonConfiguration.SPEC, "creraces-harpy.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, KitsuneCommonConfiguration.SPEC, "creraces-kitsune.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, LycanthropeCommonConfiguration.SPEC, "creraces-lycanthrope.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MermaidCommonConfiguration.SPEC, "creraces-mermaid.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NymphCommonConfiguration.SPEC, "creraces-nymph.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, OrcCommonConfiguration.SPEC, "creraces-orc.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PixieCommonConfiguration.SPEC, "creraces-pixie.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RatkinCommonConfiguration.SPEC, "creraces-ratkin.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SlimeCommonConfiguration.SPEC, "creraces-slime.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TrollCommonConfiguration.SPEC, "creraces-troll.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, UndeadCommonConfiguration.SPEC, "creraces-undead.toml");
	}

	/**
	 * Both sides report this string and accept a peer only when its string equals it exactly, so
	 * peers with different values refuse each other.
	 */
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next id to hand out: starts at 0 and rises by one per registered message.
	 */
	private static int messageID = 0;

	/**
	 * Registers the message under the current id, then advances it. The first call gets id 0, the
	 * second 1, and so on, so client and server line up only if they register the same messages in
	 * the same order.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * Entries pair an action with its ticks remaining. A ConcurrentLinkedQueue iterates without
	 * ConcurrentModificationException even when entries are added meanwhile.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Example: tick = 3 is counted to 2, 1, then 0, so the action runs on the third end-of-tick
	 * pass. A tick of 0 or less is counted further below zero instead of reaching 0.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Filtering on END means each server tick decrements every entry once, not once per phase.
		if (event.phase == TickEvent.Phase.END) {
			// Due entries are collected here and run only after forEach finishes, so work queued
			// by a running action is first counted down on the next tick.
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() == 0)
					actions.add(work);
			});
			actions.forEach(e -> e.getKey().run());
			// Removal comes after every due action has run. If one throws, the loop stops, and the
			// batch stays queued with value 0, which the next pass takes below zero.
			workQueue.removeAll(actions);
		}
	}
}

// Stand-in for Forge's mod loading: finds the compiled mod classes on the class path, constructs the
// @Mod class, registers every @Mod.EventBusSubscriber class on the bus it names, reads the mod's
// config files, then fires the registry and setup events on the mod bus.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;

public class ModLoader {
	private static boolean loaded;

	/** Loads the mods once per process; configs are read from configDir. */
	public static synchronized void load(Path configDir) {
		if (loaded)
			return;
		loaded = true;
		// the game's own blocks, items and entity types exist before any mod loads, as its bootstrap makes them
		try {
			for (String vanilla : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType"))
				Class.forName(vanilla, true, ModLoader.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		List<Class<?>> classes = scan();
		try {
			for (Class<?> c : classes)
				if (c.isAnnotationPresent(Mod.class))
					c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			// The listed dists are ignored; Forge registers a subscriber only on those dists.
			if (sub != null)
				(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		for (ModConfig config : ModLoadingContext.get().configs) {
			// Every type is read from configDir; Forge reads SERVER configs from each world's
			// serverconfig folder.
			Path file = configDir.resolve(config.fileName());
			if (Files.isRegularFile(file)) {
				try {
					config.spec().load(file);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		for (IForgeRegistry<?> registry : ForgeRegistries.all())
			modBus.post(new RegisterEvent(registry));
		// Tags come from the class path here; the game loads them from data packs at server start
		// and on reload.
		loadTags();
		modBus.post(new EntityAttributeModificationEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new FMLCommonSetupEvent());
		// These client events fire here on any side; Forge fires them only on the physical client.
		modBus.post(new RegisterKeyMappingsEvent());
		modBus.post(new FMLClientSetupEvent());
	}

	/**
	 * The data files (data/<namespace>/<folder>/<path>.json) on the class path, by the id
	 * "<namespace>:<path>" they define.
	 */
	public static Map<ResourceLocation, Path> dataFiles(String folder) {
		Map<ResourceLocation, Path> found = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
		try {
			for (URL data : Collections.list(ModLoader.class.getClassLoader().getResources("data"))) {
				if (!data.getProtocol().equals("file"))
					continue;
				try (Stream<Path> namespaces = Files.list(Paths.get(data.toURI()))) {
					for (Path namespace : (Iterable<Path>) namespaces::iterator) {
						Path dir = namespace.resolve(folder);
						if (!Files.isDirectory(dir))
							continue;
						try (Stream<Path> files = Files.walk(dir)) {
							for (Path file : (Iterable<Path>) files::iterator) {
								String path = dir.relativize(file).toString().replace(File.separatorChar, '/');
								if (path.endsWith(".json"))
									found.put(new ResourceLocation(namespace.getFileName().toString(), path.substring(0, path.length() - 5)), file);
							}
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new RuntimeException(e);
		}
		return found;
	}

	/** Reads a data file as JSON. */
	public static JsonObject readJson(Path file) {
		try {
			return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The tag files of items, blocks and entity types: each listed id joins the tag. */
	private static void loadTags() {
		dataFiles("tags/items").forEach((tag, file) -> tagValues(file).forEach(id -> ItemTags.create(tag).add(ForgeRegistries.ITEMS.getValue(id))));
		dataFiles("tags/blocks").forEach((tag, file) -> tagValues(file).forEach(id -> BlockTags.create(tag).add(ForgeRegistries.BLOCKS.getValue(id))));
		dataFiles("tags/entity_types").forEach((tag, file) -> tagValues(file).forEach(id -> ForgeRegistries.ENTITY_TYPES.getValue(id).addTag(TagKey.m_203882_(Registries.f_256939_, tag))));
	}

	private static List<ResourceLocation> tagValues(Path file) {
		List<ResourceLocation> values = new ArrayList<>();
		readJson(file).getAsJsonArray("values").forEach(v -> values.add(new ResourceLocation(v.getAsString())));
		return values;
	}

	/**
	 * Every class in the directories that hold a mod (a META-INF/mods.toml), the game's and Forge's
	 * stand-in left out.
	 */
	private static List<Class<?>> scan() {
		List<Class<?>> found = new ArrayList<>();
		List<URL> mods;
		try {
			mods = Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		for (URL modsToml : mods) {
			// Jar files are skipped; Forge also loads mods from jars.
			if (!modsToml.getProtocol().equals("file"))
				continue;
			Path root;
			try {
				root = Paths.get(modsToml.toURI()).getParent().getParent();
			} catch (URISyntaxException e) {
				throw new RuntimeException(e);
			}
			// in name order, so listeners of one event run in the same order on every machine
			try (Stream<Path> files = Files.walk(root).sorted()) {
				for (Path p : (Iterable<Path>) files::iterator) {
					String name = root.relativize(p).toString().replace(File.separatorChar, '.');
					if (!name.endsWith(".class") || name.startsWith("net.minecraft") || name.startsWith("com.mojang") || name.startsWith("host."))
						continue;
					found.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
				}
			} catch (IOException | ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		return found;
	}
}

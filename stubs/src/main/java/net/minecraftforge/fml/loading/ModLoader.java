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
import java.util.List;
import java.util.stream.Stream;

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
			if (sub != null)
				(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		for (ModConfig config : ModLoadingContext.get().configs) {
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
		modBus.post(new EntityAttributeModificationEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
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
			if (!modsToml.getProtocol().equals("file"))
				continue;
			Path root;
			try {
				root = Paths.get(modsToml.toURI()).getParent().getParent();
			} catch (URISyntaxException e) {
				throw new RuntimeException(e);
			}
			try (Stream<Path> files = Files.walk(root)) {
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

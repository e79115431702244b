// Stand-in for the game's ServerFunctionManager: loads data/<ns>/functions/<path>.mcfunction from the classpath and runs its lines as commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandFunction;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ServerFunctionManager {
	private final MinecraftServer server;
	private final Map<ResourceLocation, Optional<CommandFunction>> loaded = new HashMap<>();

	public ServerFunctionManager(MinecraftServer server) {
		this.server = server;
	}

	// get: the function with that id, empty when there is no such data file
	public Optional<CommandFunction> m_136118_(ResourceLocation id) {
		return loaded.computeIfAbsent(id, ServerFunctionManager::load);
	}

	// execute: runs every command of the function as the source; a failing line is skipped silently. Returns the number of commands run.
	public int m_136112_(CommandFunction function, CommandSourceStack source) {
		CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
		int run = 0;
		for (String command : function.getCommands()) {
			run++;
			try {
				dispatcher.execute(command, source);
			} catch (Exception e) {
				// the game ignores errors of function lines
			}
		}
		return run;
	}

	private static Optional<CommandFunction> load(ResourceLocation id) {
		String path = "data/" + id.m_135827_() + "/functions/" + id.m_135815_() + ".mcfunction";
		InputStream in = ServerFunctionManager.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			return Optional.empty();
		List<String> commands = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			// Lines are kept as text and parsed only when run; the game parses at load and drops a
			// function with a bad line.
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#"))
					commands.add(line);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return Optional.of(new CommandFunction(commands));
	}
}

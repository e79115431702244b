// Stand-in for the game's ServerAdvancementManager: loads data/<ns>/advancements/<path>.json from the classpath (criteria and requirements only).
package net.minecraft.server;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Optional<Advancement>> loaded = new HashMap<>();

	// getAdvancement: null when there is no such data file
	public Advancement m_136041_(ResourceLocation id) {
		// Each id is read from the classpath on its first request, and the result is kept whether
		// found or not; the game instead loads every advancement when data packs load.
		return loaded.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
	}

	@SuppressWarnings("unchecked")
	private static Optional<Advancement> load(ResourceLocation id) {
		String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
		String text;
		try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return Optional.empty();
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// A malformed file throws out of the lookup here and is not cached, whereas the game logs
		// the parse error and skips that advancement.
		Map<String, Object> json = (Map<String, Object>) new Json(text).value();
		List<String> criteria = new ArrayList<>();
		if (json.get("criteria") instanceof Map<?, ?> criteriaJson)
			for (Object name : criteriaJson.keySet())
				criteria.add((String) name);
		List<List<String>> requirements = new ArrayList<>();
		if (json.get("requirements") instanceof List<?> groups) {
			for (Object group : groups)
				requirements.add((List<String>) group);
		} else {
			// by default every criterion is needed
			for (String criterion : criteria)
				requirements.add(List.of(criterion));
		}
		return Optional.of(new Advancement(criteria, requirements));
	}

	/** A tiny JSON reader: objects become ordered maps, arrays lists, strings strings; other values are kept as their text. */
	private static class Json {
		private final String text;
		private int at;

		Json(String text) {
			this.text = text;
		}

		Object value() {
			skipSpace();
			char c = text.charAt(at);
			if (c == '{') {
				Map<String, Object> object = new LinkedHashMap<>();
				at++;
				skipSpace();
				if (text.charAt(at) == '}') {
					at++;
					return object;
				}
				while (true) {
					skipSpace();
					String key = string();
					skipSpace();
					expect(':');
					object.put(key, value());
					skipSpace();
					if (text.charAt(at++) == '}')
						return object;
				}
			}
			if (c == '[') {
				List<Object> array = new ArrayList<>();
				at++;
				skipSpace();
				if (text.charAt(at) == ']') {
					at++;
					return array;
				}
				while (true) {
					array.add(value());
					skipSpace();
					if (text.charAt(at++) == ']')
						return array;
				}
			}
			if (c == '"')
				return string();
			int start = at;
			while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0)
				at++;
			return text.substring(start, at);
		}

		private String string() {
			expect('"');
			StringBuilder out = new StringBuilder();
			while (text.charAt(at) != '"') {
				char c = text.charAt(at++);
				if (c == '\\') {
					c = text.charAt(at++);
					switch (c) {
						case 'n' -> out.append('\n');
						case 't' -> out.append('\t');
						case 'r' -> out.append('\r');
						case 'b' -> out.append('\b');
						case 'f' -> out.append('\f');
						case 'u' -> {
							out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
							at += 4;
						}
						default -> out.append(c);
					}
				} else {
					out.append(c);
				}
			}
			at++;
			return out.toString();
		}

		private void expect(char c) {
			if (text.charAt(at) != c)
				throw new IllegalArgumentException("Expected '" + c + "' at " + at + " in advancement json");
			at++;
		}

		private void skipSpace() {
			while (at < text.length() && Character.isWhitespace(text.charAt(at)))
				at++;
		}
	}
}

// Stand-in for Forge's config spec: keys are defined under pushed sections with a default; load()
// reads a plain TOML file ("[Section]" headers and "Key = value" lines) and sets what it finds.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
	private final Map<String, ConfigValue<?>> values;

	private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
		this.values = values;
	}

	public void load(Path file) throws IOException {
		String section = "";
		for (String raw : Files.readAllLines(file)) {
			String line = raw.strip();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			if (line.startsWith("[") && line.endsWith("]")) {
				section = line.substring(1, line.length() - 1).strip() + ".";
				continue;
			}
			int eq = line.indexOf('=');
			if (eq < 0)
				continue;
			ConfigValue<?> value = values.get(section + line.substring(0, eq).strip());
			if (value != null)
				value.parse(line.substring(eq + 1).strip());
		}
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		/**
		 * Drops the text; Forge's builder attaches it to the next defined value and writes it into
		 * the file.
		 */
		public Builder comment(String... comment) {
			return this;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			List<String> key = new ArrayList<>(path);
			key.add(name);
			ConfigValue<T> value = new ConfigValue<>(defaultValue);
			values.put(String.join(".", key), value);
			return value;
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(values);
		}
	}

	public static class ConfigValue<T> {
		private final T defaultValue;
		private T value;

		ConfigValue(T defaultValue) {
			this.defaultValue = defaultValue;
			this.value = defaultValue;
		}

		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}

		public T getDefault() {
			return defaultValue;
		}

		/**
		 * Bad text throws here and "yes" reads false; Forge instead resets a wrong value to its
		 * default and rewrites the file.
		 */
		@SuppressWarnings("unchecked")
		void parse(String text) {
			if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\""))
				text = text.substring(1, text.length() - 1);
			Object parsed;
			if (defaultValue instanceof Boolean)
				parsed = Boolean.parseBoolean(text);
			else if (defaultValue instanceof Double)
				parsed = Double.parseDouble(text);
			else if (defaultValue instanceof Integer)
				parsed = Integer.parseInt(text);
			else
				parsed = text;
			value = (T) parsed;
		}
	}
}

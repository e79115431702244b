// Stand-in for the game's GameRules: named rules with a value per world; mods register their own keys.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	private final Map<Key<?>, Object> values = new HashMap<>();

	// register
	public static <T> Key<T> m_46189_(String name, Category category, Type<T> type) {
		// No duplicate-name check, unlike the game, which throws.
		return new Key<>(name, type);
	}

	// getBoolean: the world's value, else the rule's default
	public boolean m_46207_(Key<BooleanValue> key) {
		return ((BooleanValue) values.computeIfAbsent(key, k -> key.type.create())).value;
	}

	public static final class Key<T> {
		private final String name;
		private final Type<T> type;

		Key(String name, Type<T> type) {
			this.name = name;
			this.type = type;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public enum Category {
		PLAYER
	}

	public interface Type<T> {
		T create();
	}

	public static class BooleanValue {
		private boolean value;

		// create
		public static Type<BooleanValue> m_46250_(boolean defaultValue) {
			return () -> {
				BooleanValue value = new BooleanValue();
				value.value = defaultValue;
				return value;
			};
		}

		public void set(boolean value) {
			this.value = value;
		}
	}
}

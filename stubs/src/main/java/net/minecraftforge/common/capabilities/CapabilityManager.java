// Stand-in for Forge's CapabilityManager: get(token) gives the single Capability of the token's type.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
	private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> Capability<T> get(CapabilityToken<T> type) {
		return (Capability<T>) byName(type.getType());
	}

	static synchronized Capability<?> byName(String name) {
		return CAPABILITIES.computeIfAbsent(name, Capability::new);
	}
}

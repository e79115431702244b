// Stand-in for Forge's events that carry a generic type, such as AttachCapabilitiesEvent<Entity>.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
	private final Class<T> type;

	public GenericEvent(Class<T> type) {
		this.type = type;
	}

	public java.lang.reflect.Type getGenericType() {
		return type;
	}
}

// Stand-in for Forge's CapabilityProvider, the base of Entity: gatherCapabilities() posts
// AttachCapabilitiesEvent for the base class (the direct subclass, e.g. Entity) and keeps what
// the listeners attached; getCapability asks those providers in attach order, while they are valid
// (a removed entity's are not, until revived).
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
	private final List<ICapabilityProvider> capabilities = new ArrayList<>();
	private boolean valid = true;

	@SuppressWarnings("unchecked")
	protected final void gatherCapabilities() {
		Class<?> base = getClass();
		while (base.getSuperclass() != CapabilityProvider.class)
			base = base.getSuperclass();
		AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>((Class<B>) base, (B) this);
		MinecraftForge.EVENT_BUS.post(event);
		// This stub keeps only the providers; Forge's dispatcher also saves serializable ones
		// under their keys.
		capabilities.addAll(event.getCapabilities().values());
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		if (!valid)
			return LazyOptional.empty();
		for (ICapabilityProvider provider : capabilities) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}

	public void invalidateCaps() {
		valid = false;
	}

	public void reviveCaps() {
		valid = true;
	}
}

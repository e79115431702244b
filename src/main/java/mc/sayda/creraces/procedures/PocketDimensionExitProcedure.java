/*
 * Listens for players changing dimension and calls the empty-argument execute whenever the
 * dimension being left is creraces:pocket_dimension; nothing about the player reaches execute.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PocketDimensionExitProcedure {
	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		// Leaving the pocket dimension
		if (event.getFrom() == ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("creraces:pocket_dimension")))
			execute();
	}

	public static void execute() {
	}
}

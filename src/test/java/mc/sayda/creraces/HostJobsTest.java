package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import mc.sayda.creraces.network.CreracesModVariables;
import net.minecraft.world.entity.Entity;

/** The mod's jobs, run through the example host as a player would. */
class HostJobsTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true));
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	@Test
	void ultimateCooldownCountsDownEachTickAndReachesTheClient() {
		vars(host.player).UltimateCooldown = 10;
		vars(host.player).UltimateCooldown2 = 1.5;
		host.handle("tick 4");
		assertEquals(6, vars(host.player).UltimateCooldown);
		assertEquals(6, vars(host.localPlayer).UltimateCooldown);
		// a fractional cooldown steps past zero and is clamped back to it
		assertEquals(0, vars(host.player).UltimateCooldown2);
	}
}

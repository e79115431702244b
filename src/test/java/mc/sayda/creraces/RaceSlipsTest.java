package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.procedures.MermaidSwimspeedProcedure;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.common.ForgeMod;

/** The races whose result hung on one wrong value: each through the host. */
class RaceSlipsTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			host.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	private double value(Attribute attribute) {
		return host.player.m_21051_(attribute).m_22135_();
	}

	@Test
	void aLycanGrowsByNightAndShrinksBackByDay() {
		type("/creraces setrace Dev 10", "tick", "time day", "tick 20");
		double width = value(CreracesModAttributes.WIDTH.get()), height = value(CreracesModAttributes.HEIGHT.get());
		type("time night", "tick 20");
		assertEquals(width + 0.2, value(CreracesModAttributes.WIDTH.get()), 1e-9);
		assertEquals(height + 0.2, value(CreracesModAttributes.HEIGHT.get()), 1e-9);
		type("time day", "tick 20");
		assertEquals(width, value(CreracesModAttributes.WIDTH.get()), 1e-9);
		assertEquals(height, value(CreracesModAttributes.HEIGHT.get()), 1e-9);
	}

	@Test
	void theMermaidSwimBonusFollowsAp() {
		type("/creraces setrace Dev 6", "tick");
		Attribute swim = (Attribute) ForgeMod.SWIM_SPEED.get();
		CreracesModVariables.PlayerVariables vars = host.player.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
		vars.AP = 0;
		MermaidSwimspeedProcedure.execute(host.player);
		double before = value(swim);
		vars.AP = 30;
		MermaidSwimspeedProcedure.execute(host.player);
		assertEquals(before + 0.3, value(swim), 1e-9);
	}

	@Test
	void anElfsClearRuneDeactivatesTheRunes() {
		type("/creraces setrace Dev 12.1", "tick", "give creraces:fire_rune", "use");
		assertTrue(type("give creraces:clear_rune", "use").contains("[action bar] All runes are now deactivated!"));
	}

	@Test
	void aRatkinCanEnableTheRatlingGun() {
		type("/creraces setrace Dev 13", "tick");
		assertTrue(type("give creraces:ratling_gun", "use").contains("[action bar] Weapon §aEnabled"));
	}
}

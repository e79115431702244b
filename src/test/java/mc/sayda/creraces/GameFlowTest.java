package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;

/** Where the mod meets the game's flow: being hit, dying, the mod's damage types, moving items into a menu. */
class GameFlowTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			host.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void aHitGiantSeesItsHealthAndGritOnTheHudAndKeepsItsRaceAfterARespawn() {
		type("/creraces setrace Dev 11", "tick", "spawn minecraft:zombie 1 64 0");
		assertTrue(type("hit").contains("[hit] entity.minecraft.zombie hit you: health 37.0/40.0"));
		String hud = type("hud");
		assertTrue(hud.contains("ui_h.png from 0,6 ") && hud.contains("ui_g.png from 0,87 "), hud);
		type("die", "tick");
		assertEquals(40, host.player.m_21233_());
		assertEquals(11, vars(host.player).IsRace);
	}

	@Test
	void theModsDamageTypesAreReadFromDataAndDealTheirDamage() {
		type("/creraces setrace Dev 3.1", "tick");
		vars(host.player).Rage = 180;
		type("tick");
		assertEquals(19, host.player.m_21223_());
		type("/creraces setrace Dev 13", "tick", "spawn minecraft:zombie 1 64 0", "attack", "tick 11", "key swap");
		Zombie zombie = host.overworld.m_6443_(Zombie.class, new AABB(-9, 60, -9, 9, 70, 9), e -> true).get(0);
		float before = zombie.m_21223_();
		type("key primary");
		assertTrue(zombie.m_21223_() < before);
	}

	@Test
	void putMovesTheItemFromTheInventoryIntoTheMenu() {
		type("give creraces:equipment_manager", "use");
		assertTrue(type("put 0 creraces:penny").contains("[menu] none in your inventory: creraces:penny"));
		type("give creraces:penny 3", "put 0 creraces:penny 2");
		assertEquals(2, ((CreracesModMenus.MenuAccessor) host.player.f_36096_).getSlots().get(0).m_7993_().m_41613_());
		assertEquals(1, host.player.m_21205_().m_41613_());
		assertEquals(CreracesModItems.PENNY.get(), host.player.m_21205_().m_41720_());
	}
}

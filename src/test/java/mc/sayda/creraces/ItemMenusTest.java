/*
 * Drives the item-slot menus through ExampleHost text commands, then checks the player variables,
 * attributes and slot stacks those commands change. Each test gets a fresh host that prints into
 * the printed buffer. type() clears that buffer first, so what it returns is only the output of
 * its own lines. debugPoints sets up skill points, slot() reads the open menu on the server side,
 * and items() reaches a placed block entity's item handler.
 */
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
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

/** The menus with item slots, driven through the example host's words as a player would. */
class ItemMenusTest {
	/**
	 * This collects everything the host prints, and type() reads it back.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
		// Every test starts with bypass off; debugPoints sends /creraces bypass as its first
		// command.
		CreracesModVariables.MapVariables.get(host.overworld).bypass = false;
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		// When the entity has no capability this falls back to a fresh PlayerVariables, and values
		// set on that fallback reach no entity.
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	/** Runs the lines and returns what the host printed for them. */
	private String type(String... lines) {
		// The reset drops output from earlier calls, so asserts on the result see only these
		// lines.
		printed.reset();
		for (String line : lines)
			host.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** Presses the debug menu's Points button (+10 skill points) the times given, then closes it. */
	private void debugPoints(int times) {
		type("/creraces bypass", "/creraces reset Dev", "click 2", "click 3");
		// Each loop press adds ten points, so debugPoints(4) leaves the 40 that the first test
		// starts from, and debugPoints(1) leaves the exchange test's 10.
		for (int i = 0; i < times; i++)
			type("click 2");
		type("esc");
	}

	/** The stack in slot n of the player's open menu, on the server. */
	private ItemStack slot(int n) {
		// The cast throws if the open menu is not a MenuAccessor, so call this only while a mod
		// menu is open.
		return ((CreracesModMenus.MenuAccessor) host.player.f_36096_).getSlots().get(n).m_7993_();
	}

	private IItemHandler items(BlockPos pos) {
		// This gives null when the block entity offers no item handler.
		return host.overworld.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
	}

	@Test
	void theGolemCoreRanksUpItsSkillsForPointsUpToTheCoresCap() {
		// This sets race 8 and puts a second core in the menu's slot 0. Two ranks at five points
		// each take 40 down to 30 and raise attack by 1 and maximum health by 2. With skill 1 at
		// the cap of 4 shown by the "1/4" label, a further click costs nothing. The swim skill
		// adds 0.2 swim speed and no health. With core 5, four points are too few for any of its
		// four ranks.
		debugPoints(4);
		type("/creraces setrace Dev 8", "tick", "give creraces:core_2", "use", "put 0 creraces:core_2");
		double attack = host.player.m_21051_(Attributes.f_22281_).m_22135_();
		float health = host.player.m_21233_();
		String out = type("click 0", "click 2", "screen");
		assertTrue(out.contains("label 1/4 at") && out.contains("[slot 0] creraces:core_2 x1"), out);
		assertEquals(1, slot(0).m_41784_().m_128459_("skill1Level"));
		assertEquals(40 - 5 - 5, vars(host.player).SkillPoints);
		assertEquals(attack + 1, host.player.m_21051_(Attributes.f_22281_).m_22135_());
		assertEquals(health + 2, host.player.m_21233_());
		slot(0).m_41784_().m_128347_("skill1Level", 4);
		type("click 0");
		assertEquals(4, slot(0).m_41784_().m_128459_("skill1Level"));
		assertEquals(30, vars(host.player).SkillPoints);
		double swim = host.player.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_();
		type("click 3");
		assertEquals(swim + 0.2, host.player.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_(), 1e-9);
		assertEquals(health + 2, host.player.m_21233_(), "skill 4 swims, it adds no health");
		// the fifth core has no cap, but a rank still wants its points
		type("esc", "give creraces:core_5", "use", "put 0 creraces:core_5");
		vars(host.player).SkillPoints = 4;
		for (int button = 0; button < 4; button++)
			type("click " + button);
		assertEquals(4, vars(host.player).SkillPoints);
		assertEquals(0, slot(0).m_41784_().m_128459_("skill1Level") + slot(0).m_41784_().m_128459_("skill2Level") + slot(0).m_41784_().m_128459_("skill3Level") + slot(0).m_41784_().m_128459_("skill4Level"));
	}

	@Test
	void theEquipmentSumsItsItemsValuesAndResetsOnAPairThenGivesTheItemsBack() {
		// Two rune values, 3 and 4, add up to an AP of 7. A second clear rune makes a pair, which
		// zeroes AP, AD, AH and CR together. Closing the menu returns both clear runes to the
		// inventory.
		type("give creraces:equipment_manager", "use", "give creraces:clear_rune", "put 0 creraces:clear_rune");
		slot(0).m_41784_().m_128347_("apValue", 3);
		type("give creraces:fire_rune", "put 1 creraces:fire_rune");
		slot(1).m_41784_().m_128347_("apValue", 4);
		type("tick");
		assertEquals(7, vars(host.player).AP);
		type("give creraces:clear_rune", "put 2 creraces:clear_rune", "tick");
		assertEquals(0, vars(host.player).AP + vars(host.player).AD + vars(host.player).AH + vars(host.player).CR);
		type("esc");
		assertEquals(2, host.player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == CreracesModItems.CLEAR_RUNE.get()).mapToInt(ItemStack::m_41613_).sum());
	}

	@Test
	void theDwarfBlueprintTurnsTheClearRuneRecipeIntoStackingRunesAndGivesTheBucketBack() {
		// The inputs are two minecraft:f_42534_ in slot 0, two limestone each in slots 2 and 6,
		// and a lava bucket in slot 4. One tick crafts a clear rune into slot 8 and leaves an
		// empty bucket in slot 4. A second lava bucket crafts again, stacking to x2, and slot 0 is
		// then empty, so each craft used one of the two.
		type("give creraces:blueprint_monolith", "use", "give minecraft:f_42534_ 2", "put 0 minecraft:f_42534_ 2", "give creraces:limestone 4", "put 2 creraces:limestone 2",
				"put 6 creraces:limestone 2", "give minecraft:lava_bucket", "put 4 minecraft:lava_bucket");
		String out = type("tick", "screen");
		assertTrue(out.contains("[slot 8] creraces:clear_rune x1") && out.contains("[slot 4] minecraft:bucket x1"), out);
		out = type("take 4", "give minecraft:lava_bucket", "put 4 minecraft:lava_bucket", "tick", "screen");
		assertTrue(out.contains("[slot 8] creraces:clear_rune x2") && !out.contains("[slot 0]"), out);
	}

	@Test
	void theRunicAltarCraftsOneWithFourFuelledPedestalsAndKeepsItsItems() {
		// Tagging essence as runic fuel lets the four corner pillars' essence power the craft.
		ItemTags.create(new ResourceLocation("creraces:runic_fuel")).add(CreracesModItems.ESSENCE.get());
		type("place creraces:runic_altar_active 0 64 0");
		// The pillars sit on the four diagonal corners around the altar at 0,64,0.
		int[][] corners = {{1, 1}, {-1, -1}, {1, -1}, {-1, 1}};
		for (int[] c : corners) {
			type("place creraces:runic_pillar " + c[0] + " 64 " + c[1]);
			((IItemHandlerModifiable) items(new BlockPos(c[0], 64, c[1]))).setStackInSlot(0, new ItemStack(CreracesModItems.ESSENCE.get(), 2));
		}
		String[] recipe = {"earth_rune", "water_rune", "fire_rune", "air_rune", "clear_rune", "limestone", "dwarf_crystal", "essence"};
		type("useblock 0 64 0");
		for (int i = 0; i < 8; i++)
			type("give creraces:" + recipe[i] + " 2", "put " + i + " creraces:" + recipe[i] + " 2");
		// One click crafts one shard. Slot 7's essence drops from 2 to 1, and one pillar's fuel
		// also goes from 2 to 1. After closing, the altar's own slot 8 still holds the shard, and
		// reopening shows the leftover earth rune.
		String out = type("click 0");
		assertTrue(out.contains("[slot 8] creraces:ancient_shard_item x1") && out.contains("[slot 7] creraces:essence x1"), out);
		assertEquals(1, items(new BlockPos(-1, 64, 1)).getStackInSlot(0).m_41613_());
		type("esc");
		assertEquals(1, items(new BlockPos(0, 64, 0)).getStackInSlot(8).m_41613_());
		assertTrue(type("useblock 0 64 0", "screen").contains("[slot 0] creraces:earth_rune x1"));
	}

	@Test
	void theExchangeTradesAHundredCoinsForSkillPointsAndBack() {
		debugPoints(1);
		// The first click, with no coins, changes nothing. Then one point becomes 100 coins,
		// leaving 100 coins and 9 points, and the trade back restores 0 coins and 10 points.
		type("place creraces:item_shop 2 64 2", "useblock 2 64 2", "click 0");
		assertEquals(0, vars(host.player).Coins);
		assertEquals(10, vars(host.player).SkillPoints);
		String out = type("click 1", "screen");
		assertTrue(out.contains("label Coins: 100") && out.contains("label SkillPoints: 9"), out);
		type("click 0");
		assertEquals(0, vars(host.player).Coins);
		assertEquals(10, vars(host.player).SkillPoints);
	}
}

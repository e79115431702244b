/*
 * Uses the mod's items, blocks, block entities, entities and the runic altar recipe through
 * ExampleHost, mostly by typing commands and matching the printed chat, action bar and screen
 * lines. Helpers read player variables, search the main inventory, list entities in a fixed box
 * around the origin and reach a block entity's item handler. Each test builds its own host before
 * it runs.
 */
package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import mc.sayda.creraces.block.entity.MortarPestleBlockEntity;
import mc.sayda.creraces.block.entity.RunicAltarBlockEntity;
import mc.sayda.creraces.block.entity.RunicPillarBlockEntity;
import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.entity.BabombEntity;
import mc.sayda.creraces.entity.GoblinTurretTier1Entity;
import mc.sayda.creraces.entity.GoblinTurretTier2Entity;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.jei_recipes.RunicAltarCraftingRecipe;
import mc.sayda.creraces.network.CreracesModVariables;
import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandlerModifiable;

/** The mod's items, blocks, block entities and entities, used as a player would in the host. */
class ItemsAndBlocksTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	/** Runs the lines and returns what the host printed for them. */
	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			host.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	private boolean carries(Item item) {
		// Only the f_35974_ list is searched, not armour or the off hand.
		return host.player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == item);
	}

	private <T extends Entity> List<T> around(Class<T> type) {
		// The box spans -20 to 20 on x and z and 40 to 90 on y, which covers every spawn and
		// placement in these tests.
		return host.overworld.m_6443_(type, new AABB(-20, 40, -20, 20, 90, 20), e -> true);
	}

	private ItemStack mortarSlot(BlockPos pos, int slot) {
		// Despite the name, this works for any block entity offering an item handler.
		return host.overworld.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null).getStackInSlot(slot);
	}

	private void putInMortar(BlockPos pos, int slot, Item item) {
		((IItemHandlerModifiable) host.overworld.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null)).setStackInSlot(slot, new ItemStack(item));
	}

	@Test
	void setraceAppliesTheRaceOnTheNextTickAndGivesTheHarpyHerMirror() {
		// Race 4 is announced as a Harpy and gets a mirror after the tick, and race 1 is announced
		// as Undead.
		assertTrue(type("/creraces setrace Dev 4", "tick").contains("[chat] Dev is now a Harpy"));
		assertTrue(carries(CreracesModItems.MIRROR.get()));
		assertTrue(type("/creraces setrace Dev 1", "tick").contains("[chat] Dev is now a Undead"));
	}

	@Test
	void ratSceptreAsksThenCrownsASneakingRatkinWhoPlacesTheDenCentre() {
		type("/creraces setrace Dev 13", "tick", "give creraces:rat_sceptre");
		// The first use only asks; the same use while sneaking crowns the player. Using the block
		// at 0,63,0 puts the den centre above it, at 0,64,0.
		assertTrue(type("use").contains("[action bar] Do you want to become the Rat King?"));
		assertTrue(type("sneak on", "use").contains("[action bar] You are now the Rat King!"));
		assertTrue(type("useblock 0 63 0").contains("Rat den center block §aPlaced§f!"));
		assertSame(CreracesModBlocks.RAT_DEN_CENTER.get(), host.overworld.m_8055_(new BlockPos(0, 64, 0)).m_60734_());
	}

	@Test
	void manaPotionRaisesManaByAHundredUpToTheCapAndTheHudStripShowsIt() {
		type("/creraces setrace Dev 17", "tick");
		double before = vars(host.player).Mana;
		type("give creraces:mana_potion", "use");
		// The HUD asserts that the strip for 100 of 500 mana is drawn from 0,72 of ui_m.png.
		assertEquals(before + 100, vars(host.player).Mana);
		assertTrue(host.hud().drawn.stream().anyMatch(d -> d.what().equals("texture creraces:textures/screens/ui_m.png from 0,72")), "strip shows 100 of 500 mana");
		// the cap is 500 plus three per AP point
		vars(host.player).Mana = 480;
		vars(host.player).AP = 10;
		type("give creraces:mana_potion", "use");
		// With AP 10 the cap is 500 + 3 × 10 = 530, so 480 + 100 = 580 is cut down to 530.
		assertEquals(530, vars(host.player).Mana);
	}

	@Test
	void fireMonolithGivesItsElementToThePlayerWithinEightBlocks() {
		// The zombie at 15,64,15 is 13 blocks from the monolith on both x and z, so it is outside
		// the eight-block reach while the player is inside it.
		type("spawn minecraft:zombie 15 64 15", "place creraces:monolith_fire 2 64 2", "tick 20");
		assertTrue(host.player.m_21023_(MobEffects.f_19607_));
		assertTrue(host.player.m_21023_(MobEffects.f_19600_));
		assertFalse(around(LivingEntity.class).stream().filter(e -> e != host.player).anyMatch(e -> e.m_21023_(MobEffects.f_19607_)));
	}

	@Test
	void undeadRefuseGnawstoneDust() {
		assertTrue(type("/creraces setrace Dev 1", "tick", "give creraces:gnawstone_dust", "use").contains("[action bar] Why would anyone sane consume this?"));
	}

	@Test
	void kitsuneShrineTellsWhatTheNextTailStillNeeds() {
		String out = type("/creraces setrace Dev 17", "tick", "place creraces:kitsune_shrine 1 64 1", "useblock 1 64 1");
		assertTrue(out.contains("You cannot gain a tail at this time") && out.contains("Coins: 0/100"), out);
		// A hundred coins plus PassiveCooldown set to the configured KITSUNEPASSIVE value meet
		// both needs, and the tail takes all 100 coins.
		vars(host.player).Coins = 100;
		vars(host.player).PassiveCooldown = KitsuneCommonConfiguration.KITSUNEPASSIVE.get();
		out = type("useblock 1 64 1");
		assertTrue(out.contains("You offered 100 Coins to the shrine and gained a tail! (2 tails)"), out);
		assertEquals(0, vars(host.player).Coins, "the tail costs what was asked");
	}

	@Test
	void dryadClaimsASaplingOnDirtAsHerRoot() {
		// Race 9.3 claims the sapling, and the dirt under it, at 0,63,3, becomes the dryad root.
		String out = type("/creraces setrace Dev 9.3", "tick", "place minecraft:dirt 0 63 3", "place creraces:dryad_sapling 0 64 3", "useblock 0 64 3");
		assertTrue(out.contains("[action bar] Dryad Sapling §aClaimed§f!"), out);
		assertSame(CreracesModBlocks.DRYAD_ROOT.get(), host.overworld.m_8055_(new BlockPos(0, 63, 3)).m_60734_());
	}

	@Test
	void babombExplodesNextToAnEnemyWithoutBreakingBlocks() {
		// The zombie is one block from the bomb on x, yet the bomb stays. Moving the player to
		// 4,64,1, next to the bomb, sets it off, which hurts both the zombie and the player while
		// the dirt under the bomb stays in place.
		type("place minecraft:dirt 4 63 0", "spawn minecraft:zombie 5 64 0", "spawn creraces:babomb 4 64 0", "tick");
		BabombEntity bomb = around(BabombEntity.class).get(0);
		LivingEntity zombie = around(LivingEntity.class).stream().filter(e -> e != host.player && e != bomb).findFirst().orElseThrow();
		// the zombie has no race team, as the fresh bomb: no enemy of it
		assertFalse(bomb.isRemoved());
		type("tp 4 64 1", "tick");
		assertTrue(bomb.isRemoved());
		assertTrue(zombie.m_21223_() < zombie.m_21233_());
		assertTrue(host.player.m_21223_() < host.player.m_21233_());
		assertSame(Blocks.f_50493_, host.overworld.m_8055_(new BlockPos(4, 63, 0)).m_60734_());
	}

	@Test
	void allowItemsHurtOtherRacesWhileCarriedButNotTheirOwn() {
		// A mermaid helmet hurts the player within one tick while the player has no race.
		host.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(CreracesModItems.BLUE_MERMAID_ARMOR_HELMET.get()));
		host.tick(1);
		assertTrue(host.player.m_21223_() < host.player.m_21233_());
		// a mermaid, in water so that her own passive takes nothing
		vars(host.player).IsRace = 6;
		type("place minecraft:water 0 64 0");
		host.player.m_21153_(host.player.m_21233_());
		host.tick(3);
		// As race 6 in water, the player stays at full health for three ticks.
		assertEquals(host.player.m_21233_(), host.player.m_21223_());
		// goblin items drop from anyone else's hand
		type("give creraces:goblin_hammer", "tick");
		assertFalse(carries(CreracesModItems.GOBLIN_HAMMER.get()));
	}

	@Test
	void runicAltarRecipeFromDataMatchesItsIngredientsInSlotOrder() {
		// This finds the data recipe whose output is the cloud staff. m_8043_ takes null because
		// it ignores its argument.
		RunicAltarCraftingRecipe recipe = host.overworld.m_7465_().m_44013_(RunicAltarCraftingRecipe.Type.INSTANCE).stream()
				.filter(r -> r.m_8043_(null).m_41720_() == CreracesModItems.CLOUD_STAFF.get()).findFirst().orElseThrow();
		SimpleContainer slots = new SimpleContainer(8);
		slots.m_6836_(0, new ItemStack(CreracesModItems.FIRE_RUNE.get()));
		slots.m_6836_(1, new ItemStack(CreracesModItems.WATER_RUNE.get()));
		assertTrue(recipe.m_5818_(slots, host.overworld));
		assertSame(CreracesModItems.CLOUD_STAFF.get(), recipe.m_8043_(null).m_41720_());
		slots.m_6836_(0, new ItemStack(CreracesModItems.WATER_RUNE.get()));
		slots.m_6836_(1, new ItemStack(CreracesModItems.FIRE_RUNE.get()));
		assertFalse(recipe.m_5818_(slots, host.overworld));
		slots.m_6836_(0, new ItemStack(CreracesModItems.FIRE_RUNE.get()));
		slots.m_6836_(7, new ItemStack(CreracesModItems.AIR_RUNE.get()));
		assertFalse(recipe.m_5818_(slots, host.overworld), "an empty ingredient wants an empty slot");
		// as the server sends it to the client
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		RunicAltarCraftingRecipe.Serializer.INSTANCE.m_6178_(buf, recipe);
		// The write and read round trip keeps the slot-by-slot check. Slots 0 and 1 both hold fire
		// and slot 7 holds air, so the match fails. Putting water in slot 1 and clearing slot 7
		// then lets it pass.
		RunicAltarCraftingRecipe sent = RunicAltarCraftingRecipe.Serializer.INSTANCE.m_8005_(recipe.m_6423_(), buf);
		assertFalse(sent.m_5818_(slots, host.overworld));
		slots.m_6836_(1, new ItemStack(CreracesModItems.WATER_RUNE.get()));
		slots.m_6836_(7, ItemStack.f_41583_);
		assertTrue(sent.m_5818_(slots, host.overworld));
		assertSame(CreracesModItems.CLOUD_STAFF.get(), sent.m_5874_(slots, null).m_41720_());
	}

	@Test
	void mortarGrindsAfterSevenStagesAndStartsAgainWhenNothingMatches() {
		BlockPos mortar = new BlockPos(1, 64, 0);
		type("place creraces:mortar_pestle 1 64 0", "useblock 1 64 0");
		// The grinding stage is kept in the block entity's persistent data under "stage".
		assertEquals(0, host.overworld.m_7702_(mortar).getPersistentData().m_128459_("stage"), "an empty mortar does not grind");
		putInMortar(mortar, 0, CreracesModItems.SUMMONING_POWDER.get());
		for (int i = 0; i < 7; i++)
			host.handle("useblock 1 64 0");
		assertEquals(7, host.overworld.m_7702_(mortar).getPersistentData().m_128459_("stage"));
		host.handle("useblock 1 64 0");
		// The eighth use with no matching recipe resets the stage from 7 to 0 and keeps the input.
		assertEquals(0, host.overworld.m_7702_(mortar).getPersistentData().m_128459_("stage"));
		assertSame(CreracesModItems.SUMMONING_POWDER.get(), mortarSlot(mortar, 0).m_41720_(), "no recipe: the inputs stay");
		// plain powder with a ranger ingredient grinds into one green powder
		putInMortar(mortar, 1, CreracesModItems.RAT_TOOTH.get());
		// Eight uses again run the stages through; the green powder lands in slot 4 and slots 0
		// and 1 are emptied.
		for (int i = 0; i < 8; i++)
			host.handle("useblock 1 64 0");
		assertSame(CreracesModItems.SUMMONING_POWDER_GREEN.get(), mortarSlot(mortar, 4).m_41720_());
		assertTrue(mortarSlot(mortar, 0).m_41619_() && mortarSlot(mortar, 1).m_41619_());
	}

	@Test
	void mortarAltarAndPillarKeepTheirItemsWhenTheChunkIsSavedAndLoaded() {
		// The list order matches x - 1, so the mortar, altar and pillar placed at x = 1, 2 and 3
		// each get their own constructor.
		List<BiFunction<BlockPos, BlockState, BlockEntity>> blockEntities = List.of(MortarPestleBlockEntity::new, RunicAltarBlockEntity::new, RunicPillarBlockEntity::new);
		type("place creraces:mortar_pestle 1 64 0", "place creraces:runic_altar_active 2 64 0", "place creraces:runic_pillar 3 64 0");
		for (int x = 1; x <= 3; x++) {
			BlockPos pos = new BlockPos(x, 64, 0);
			putInMortar(pos, 0, CreracesModItems.FIRE_RUNE.get());
			BlockEntity loaded = blockEntities.get(x - 1).apply(pos, host.overworld.m_8055_(pos));
			// The live entity's saved tag is fed into a fresh entity, as a chunk load would be,
			// and that entity's slot 0 must hold the fire rune again.
			loaded.m_142466_(host.overworld.m_7702_(pos).m_187480_());
			assertSame(CreracesModItems.FIRE_RUNE.get(), loaded.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null).getStackInSlot(0).m_41720_());
		}
	}

	@Test
	void ownerUpgradesTheTurretWithAMachineUpgradeAndPacksItUpSneaking() {
		// Race 20 and the crate used on 3,63,0 spawn a tier 1 turret that the player owns.
		vars(host.player).IsRace = 20;
		type("give creraces:goblin_turret_crate", "useblock 3 63 0");
		GoblinTurretTier1Entity turret = around(GoblinTurretTier1Entity.class).get(0);
		host.give("creraces:machine_upgrade_1", 1);
		// Interacting with the upgrade in hand removes the tier 1 turret, spawns tier 2 with the
		// player's raceTeam and empties the hand.
		turret.m_6071_(host.player, InteractionHand.MAIN_HAND);
		assertTrue(turret.isRemoved());
		GoblinTurretTier2Entity upgraded = around(GoblinTurretTier2Entity.class).get(0);
		assertTrue(host.player.m_21205_().m_41619_());
		assertEquals(vars(host.player).raceTeam, upgraded.getPersistentData().m_128461_("raceTeam"));
		type("sneak on");
		upgraded.m_6071_(host.player, InteractionHand.MAIN_HAND);
		assertTrue(upgraded.isRemoved());
		List<Item> dropped = around(ItemEntity.class).stream().map(e -> e.getItem().m_41720_()).toList();
		// List equality is order-sensitive, so the crate must drop before the upgrade.
		assertEquals(List.of(CreracesModItems.GOBLIN_TURRET_CRATE.get(), CreracesModItems.MACHINE_UPGRADE_1.get()), dropped);
	}

	@Test
	void guideBookComesOncePerLifetime() {
		type("/raceguide");
		assertTrue(carries(CreracesModItems.GUIDE_BOOK.get()));
		// The second call prints the refusal, and the count stays at one book.
		assertTrue(type("/raceguide").contains("[chat] You can only recive one Handbook every lifetime!"));
		assertEquals(1, host.player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == CreracesModItems.GUIDE_BOOK.get()).count());
	}
}

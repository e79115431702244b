/*
 * Defines the Goblin's common settings under a Goblin section: an allow flag, passive and A1 to A4
 * values, and HP, height and width modifiers. The static block fills the ConfigValue fields in
 * order on this class's own BUILDER, pops the section and builds SPEC last. Each field is the
 * handle through which its entry's value is read.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Goblin

public class GoblinCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> GOBLINALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINA1;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINA2;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINA3;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINA4;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINHP;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> GOBLINWIDTH;

	static {
		BUILDER.push("Goblin");
		GOBLINALLOW = BUILDER.comment("Allow the Goblin? (True)").define("GoblinAllow", true);
		GOBLINPASSIVE = BUILDER.comment("Goblin Passive cooldown (200.0)").define("GoblinPassive", 200D);
		// Each comment() string restates its default in parentheses. When a default in define
		// changes, change the text with it, or the file shows a stale default.
		GOBLINA1 = BUILDER.comment("Goblin A1 cooldown (400.0)").define("GoblinA1", 400D);
		GOBLINA2 = BUILDER.comment("Goblin A2 cooldown (600.0)").define("GoblinA2", 600D);
		// A3 is also the number of Coins spent per use, and the least a use needs.
		GOBLINA3 = BUILDER.comment("Goblin A3 cooldown and Coin cost (10.0)").define("GoblinA3", 10D);
		GOBLINA4 = BUILDER.comment("Goblin A4 cooldown (1200.0)").define("GoblinA4", 1200D);
		// The body modifiers default below zero, and define sets no bound, so any Double is taken
		// as given.
		GOBLINHP = BUILDER.comment("Goblin HP Modifier (-6.0)").define("GoblinHP", -6D);
		GOBLINHEIGHT = BUILDER.comment("Goblin Height Modifier (-0.3)").define("GoblinHeight", -0.3D);
		GOBLINWIDTH = BUILDER.comment("Goblin Width Modifier (-0.2)").define("GoblinWidth", -0.2D);
		BUILDER.pop();
		// SPEC is built after pop(), so the push and pop stay balanced before the spec is
		// finished.
		SPEC = BUILDER.build();
	}
}

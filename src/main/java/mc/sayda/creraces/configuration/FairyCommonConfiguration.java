/*
 * Declares the Fairy section of a Forge common config for six fairy variants: Light, Dark, Spring,
 * Summer, Autumn and Winter. Each variant has the same nine entries (an enable switch, a passive
 * cooldown, four ability cooldowns, and HP, height and width modifiers), and all six share
 * identical defaults. The static block defines them variant by variant inside one Fairy table,
 * then builds SPEC; the public ConfigValue fields are the handles read after the config loads.
 * Adding a variant means a new field group, a new block of defines before pop, and new distinct
 * keys.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Fairy

public class FairyCommonConfiguration {
	/**
	 * BUILDER is declared before the static block so it exists when the block starts defining.
	 * Defines added after build do not appear in SPEC.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * SPEC is assigned once at the end of the static block, so it holds every entry defined there.
	 */
	public static final ForgeConfigSpec SPEC;
	/**
	 * These are the Light Fairy handles. Every variant has the same nine in the same order: Allow,
	 * Passive, A1 to A4, HP, Height, Width.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> LIGHTFAIRYALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYA1;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYA2;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYA3;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYA4;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYHP;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> LIGHTFAIRYWIDTH;

	public static final ForgeConfigSpec.ConfigValue<Boolean> DARKFAIRYALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYA1;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYA2;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYA3;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYA4;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYHP;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> DARKFAIRYWIDTH;

	/**
	 * The Spring, Summer, Autumn and Winter groups follow the same layout as Light and Dark.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> SPRINGFAIRYALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYA1;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYA2;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYA3;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYA4;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYHP;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> SPRINGFAIRYWIDTH;

	public static final ForgeConfigSpec.ConfigValue<Boolean> SUMMERFAIRYALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYA1;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYA2;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYA3;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYA4;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYHP;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> SUMMERFAIRYWIDTH;

	public static final ForgeConfigSpec.ConfigValue<Boolean> AUTUMNFAIRYALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYA1;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYA2;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYA3;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYA4;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYHP;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> AUTUMNFAIRYWIDTH;

	public static final ForgeConfigSpec.ConfigValue<Boolean> WINTERFAIRYALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYA1;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYA2;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYA3;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYA4;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYHP;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> WINTERFAIRYWIDTH;

	static {
		// All 54 entries (6 variants × 9) go in this one table. The variant name is part of each
		// key, for example LightFairyA1 versus DarkFairyA1, which keeps the six sets apart.
		BUILDER.push("Fairy");
		// Light Fairy
		LIGHTFAIRYALLOW = BUILDER.comment("Allow the Light Fairy? (True)").define("LightFairyAllow", true);
		// Passive defaults to 200 for every fairy variant.
		LIGHTFAIRYPASSIVE = BUILDER.comment("Light Fairy Passive cooldown (200.0)").define("LightFairyPassive", 200D);
		// A1 defaults to 600 and A2 to 1200, double A1, for all six variants.
		LIGHTFAIRYA1 = BUILDER.comment("Light Fairy A1 cooldown (600.0)").define("LightFairyA1", 600D);
		LIGHTFAIRYA2 = BUILDER.comment("Light Fairy A2 cooldown (1200.0)").define("LightFairyA2", 1200D);
		// A3 and A4 default to 0 across the fairies.
		LIGHTFAIRYA3 = BUILDER.comment("Light Fairy A3 cooldown (0.0)").define("LightFairyA3", 0D);
		LIGHTFAIRYA4 = BUILDER.comment("Light Fairy A4 cooldown (0.0)").define("LightFairyA4", 0D);
		// -10 is the lowest HP default in these configs; Velox has -4, Elf -2, and Dwarf and
		// Dragonborn +4.
		LIGHTFAIRYHP = BUILDER.comment("Light Fairy HP Modifier (-10.0)").define("LightFairyHP", -10D);
		// Height and width both default to -0.5 for every variant. No range is set, so any double,
		// including values below -1, is accepted by the spec.
		LIGHTFAIRYHEIGHT = BUILDER.comment("Light Fairy Height Modifier (-0.5)").define("LightFairyHeight", -0.5D);
		LIGHTFAIRYWIDTH = BUILDER.comment("Light Fairy Width Modifier (-0.5)").define("LightFairyWidth", -0.5D);
		// Dark Fairy
		DARKFAIRYALLOW = BUILDER.comment("Allow the Dark Fairy? (True)").define("DarkFairyAllow", true);
		// The Dark Fairy block copies the Light Fairy defaults exactly; only the key prefix
		// differs.
		DARKFAIRYPASSIVE = BUILDER.comment("Dark Fairy Passive cooldown (200.0)").define("DarkFairyPassive", 200D);
		DARKFAIRYA1 = BUILDER.comment("Dark Fairy A1 cooldown (600.0)").define("DarkFairyA1", 600D);
		DARKFAIRYA2 = BUILDER.comment("Dark Fairy A2 cooldown (1200.0)").define("DarkFairyA2", 1200D);
		DARKFAIRYA3 = BUILDER.comment("Dark Fairy A3 cooldown (0.0)").define("DarkFairyA3", 0D);
		DARKFAIRYA4 = BUILDER.comment("Dark Fairy A4 cooldown (0.0)").define("DarkFairyA4", 0D);
		DARKFAIRYHP = BUILDER.comment("Dark Fairy HP Modifier (-10.0)").define("DarkFairyHP", -10D);
		DARKFAIRYHEIGHT = BUILDER.comment("Dark Fairy Height Modifier (-0.5)").define("DarkFairyHeight", -0.5D);
		DARKFAIRYWIDTH = BUILDER.comment("Dark Fairy Width Modifier (-0.5)").define("DarkFairyWidth", -0.5D);
		// Spring Fairy
		SPRINGFAIRYALLOW = BUILDER.comment("Allow the Spring Fairy? (True)").define("SpringFairyAllow", true);
		// The Spring Fairy defaults match Light and Dark. Changing a default means changing both
		// the value and the number in parentheses in the comment string.
		SPRINGFAIRYPASSIVE = BUILDER.comment("Spring Fairy Passive cooldown (200.0)").define("SpringFairyPassive", 200D);
		SPRINGFAIRYA1 = BUILDER.comment("Spring Fairy A1 cooldown (600.0)").define("SpringFairyA1", 600D);
		SPRINGFAIRYA2 = BUILDER.comment("Spring Fairy A2 cooldown (1200.0)").define("SpringFairyA2", 1200D);
		SPRINGFAIRYA3 = BUILDER.comment("Spring Fairy A3 cooldown (0.0)").define("SpringFairyA3", 0D);
		SPRINGFAIRYA4 = BUILDER.comment("Spring Fairy A4 cooldown (0.0)").define("SpringFairyA4", 0D);
		SPRINGFAIRYHP = BUILDER.comment("Spring Fairy HP Modifier (-10.0)").define("SpringFairyHP", -10D);
		SPRINGFAIRYHEIGHT = BUILDER.comment("Spring Fairy Height Modifier (-0.5)").define("SpringFairyHeight", -0.5D);
		SPRINGFAIRYWIDTH = BUILDER.comment("Spring Fairy Width Modifier (-0.5)").define("SpringFairyWidth", -0.5D);
		// Summer Fairy
		SUMMERFAIRYALLOW = BUILDER.comment("Allow the Summer Fairy? (True)").define("SummerFairyAllow", true);
		// Summer Fairy has the same nine entries and defaults, under SummerFairy-prefixed keys.
		SUMMERFAIRYPASSIVE = BUILDER.comment("Summer Fairy Passive cooldown (200.0)").define("SummerFairyPassive", 200D);
		SUMMERFAIRYA1 = BUILDER.comment("Summer Fairy A1 cooldown (600.0)").define("SummerFairyA1", 600D);
		SUMMERFAIRYA2 = BUILDER.comment("Summer Fairy A2 cooldown (1200.0)").define("SummerFairyA2", 1200D);
		SUMMERFAIRYA3 = BUILDER.comment("Summer Fairy A3 cooldown (0.0)").define("SummerFairyA3", 0D);
		SUMMERFAIRYA4 = BUILDER.comment("Summer Fairy A4 cooldown (0.0)").define("SummerFairyA4", 0D);
		SUMMERFAIRYHP = BUILDER.comment("Summer Fairy HP Modifier (-10.0)").define("SummerFairyHP", -10D);
		SUMMERFAIRYHEIGHT = BUILDER.comment("Summer Fairy Height Modifier (-0.5)").define("SummerFairyHeight", -0.5D);
		SUMMERFAIRYWIDTH = BUILDER.comment("Summer Fairy Width Modifier (-0.5)").define("SummerFairyWidth", -0.5D);
		// Autumn Fairy
		AUTUMNFAIRYALLOW = BUILDER.comment("Allow the Autumn Fairy? (True)").define("AutumnFairyAllow", true);
		// Autumn Fairy uses the same layout. The comment string is what appears above each key in
		// the generated config file.
		AUTUMNFAIRYPASSIVE = BUILDER.comment("Autumn Fairy Passive cooldown (200.0)").define("AutumnFairyPassive", 200D);
		AUTUMNFAIRYA1 = BUILDER.comment("Autumn Fairy A1 cooldown (600.0)").define("AutumnFairyA1", 600D);
		AUTUMNFAIRYA2 = BUILDER.comment("Autumn Fairy A2 cooldown (1200.0)").define("AutumnFairyA2", 1200D);
		AUTUMNFAIRYA3 = BUILDER.comment("Autumn Fairy A3 cooldown (0.0)").define("AutumnFairyA3", 0D);
		AUTUMNFAIRYA4 = BUILDER.comment("Autumn Fairy A4 cooldown (0.0)").define("AutumnFairyA4", 0D);
		AUTUMNFAIRYHP = BUILDER.comment("Autumn Fairy HP Modifier (-10.0)").define("AutumnFairyHP", -10D);
		AUTUMNFAIRYHEIGHT = BUILDER.comment("Autumn Fairy Height Modifier (-0.5)").define("AutumnFairyHeight", -0.5D);
		AUTUMNFAIRYWIDTH = BUILDER.comment("Autumn Fairy Width Modifier (-0.5)").define("AutumnFairyWidth", -0.5D);
		// Winter Fairy
		WINTERFAIRYALLOW = BUILDER.comment("Allow the Winter Fairy? (True)").define("WinterFairyAllow", true);
		// Winter Fairy is the last group defined before the table is closed.
		WINTERFAIRYPASSIVE = BUILDER.comment("Winter Fairy Passive cooldown (200.0)").define("WinterFairyPassive", 200D);
		WINTERFAIRYA1 = BUILDER.comment("Winter Fairy A1 cooldown (600.0)").define("WinterFairyA1", 600D);
		WINTERFAIRYA2 = BUILDER.comment("Winter Fairy A2 cooldown (1200.0)").define("WinterFairyA2", 1200D);
		WINTERFAIRYA3 = BUILDER.comment("Winter Fairy A3 cooldown (0.0)").define("WinterFairyA3", 0D);
		WINTERFAIRYA4 = BUILDER.comment("Winter Fairy A4 cooldown (0.0)").define("WinterFairyA4", 0D);
		WINTERFAIRYHP = BUILDER.comment("Winter Fairy HP Modifier (-10.0)").define("WinterFairyHP", -10D);
		WINTERFAIRYHEIGHT = BUILDER.comment("Winter Fairy Height Modifier (-0.5)").define("WinterFairyHeight", -0.5D);
		WINTERFAIRYWIDTH = BUILDER.comment("Winter Fairy Width Modifier (-0.5)").define("WinterFairyWidth", -0.5D);
		// This closes the Fairy table before build. Every define above must stay between push and
		// this pop to land in the section.
		BUILDER.pop();
		// SPEC reflects the builder's state at this point, so it covers all six variants.
		SPEC = BUILDER.build();
	}
}

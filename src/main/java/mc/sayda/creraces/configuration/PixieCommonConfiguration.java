/*
 * Defines the Pixie's common settings in a Pixie section: an allow flag, passive and A1 to A4
 * values, and HP, height and width modifiers. The static block defines each entry in order, pops
 * the section and builds SPEC. All nine ConfigValue fields are therefore set before SPEC exists.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Pixie

public class PixieCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> PIXIEALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEA1;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEA2;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEA3;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEA4;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEHP;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> PIXIEWIDTH;

	static {
		BUILDER.push("Pixie");
		PIXIEALLOW = BUILDER.comment("Allow the Pixie? (True)").define("PixieAllow", true);
		PIXIEPASSIVE = BUILDER.comment("Pixie Passive cooldown (200.0)").define("PixiePassive", 200D);
		PIXIEA1 = BUILDER.comment("Pixie A1 cooldown (400.0)").define("PixieA1", 400D);
		PIXIEA2 = BUILDER.comment("Pixie A2 cooldown (600.0)").define("PixieA2", 600D);
		// A3 defaults to 300, between the A1 default (400) and the passive default (200).
		PIXIEA3 = BUILDER.comment("Pixie A3 cooldown (300.0)").define("PixieA3", 300D);
		PIXIEA4 = BUILDER.comment("Pixie A4 cooldown (1200.0)").define("PixieA4", 1200D);
		// These are the most negative body defaults in this package: HP -14.0, and height and
		// width -0.7. define sets no range to stop lower values.
		PIXIEHP = BUILDER.comment("Pixie HP Modifier (-14.0)").define("PixieHP", -14D);
		// Height and width share one default, and each comment() string repeats it, so change the
		// string along with any new default.
		PIXIEHEIGHT = BUILDER.comment("Pixie Height Modifier (-0.7)").define("PixieHeight", -0.7D);
		PIXIEWIDTH = BUILDER.comment("Pixie Width Modifier (-0.7)").define("PixieWidth", -0.7D);
		BUILDER.pop();
		// build() follows pop(), so the Pixie section is closed before the spec is fixed.
		SPEC = BUILDER.build();
	}
}

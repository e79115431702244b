/*
 * Defines common settings for four Nymph kinds, Oread, Naiad, Dryad and Aurai, in one Nymph
 * section. Each kind has an allow flag, passive and A1 to A4 values, and HP, height and width
 * modifiers, and the Dryad also has a Mana cost for its blessing. The static block defines the
 * kinds in that order and never pushes a sub-section. Each key's kind prefix is therefore what
 * keeps it distinct. The block then pops the section and builds SPEC, after all thirty-seven
 * fields are set.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Nymph

public class NymphCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	/**
	 * Oread group: nine fields, set first in the static block.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> OREADALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADA1;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADA2;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADA3;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADA4;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADHP;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> OREADWIDTH;

	/**
	 * Naiad group: nine fields, defined right after the Oread's width.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> NAIADALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADA1;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADA2;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADA3;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADA4;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADHP;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> NAIADWIDTH;

	/**
	 * Dryad group: ten fields, one more than the other kinds because of the blessing cost.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> DRYADALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADA1;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADA2;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADA3;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADA4;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADHP;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADWIDTH;
	/**
	 * A Mana cost, not a cooldown, though it is typed the same as the timing values.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> DRYADBLESSINGCOST;

	/**
	 * Aurai group: nine fields, defined last.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> AURAIALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIA1;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIA2;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIA3;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIA4;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIHP;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> AURAIWIDTH;

	static {
		// All keys below land directly under Nymph, for example Nymph.OreadAllow and
		// Nymph.AuraiAllow, so a new key must not reuse another kind's name.
		BUILDER.push("Nymph");
		// Oread
		OREADALLOW = BUILDER.comment("Allow the Oread? (True)").define("OreadAllow", true);
		// The Oread passive value is also the cap on its passive stacks.
		OREADPASSIVE = BUILDER.comment("Oread Passive cooldown (500.0)").define("OreadPassive", 500D);
		// The Oread's timing defaults differ from the other three kinds: A1 300 and A3 100, where
		// the others use 400 and 600.
		OREADA1 = BUILDER.comment("Oread A1 cooldown (300.0)").define("OreadA1", 300D);
		OREADA2 = BUILDER.comment("Oread A2 cooldown (600.0)").define("OreadA2", 600D);
		OREADA3 = BUILDER.comment("Oread A3 cooldown (100.0)").define("OreadA3", 100D);
		OREADA4 = BUILDER.comment("Oread A4 cooldown (1200.0)").define("OreadA4", 1200D);
		// Of the four kinds, only the Oread has a positive HP default (4.0).
		OREADHP = BUILDER.comment("Oread HP Modifier (4.0)").define("OreadHP", 4D);
		OREADHEIGHT = BUILDER.comment("Oread Height Modifier (0.0)").define("OreadHeight", 0D);
		OREADWIDTH = BUILDER.comment("Oread Width Modifier (0.0)").define("OreadWidth", 0D);
		// Naiad
		NAIADALLOW = BUILDER.comment("Allow the Naiad? (True)").define("NaiadAllow", true);
		// The Naiad's defaults match the Dryad's timing values entry for entry.
		NAIADPASSIVE = BUILDER.comment("Naiad Passive cooldown (200.0)").define("NaiadPassive", 200D);
		NAIADA1 = BUILDER.comment("Naiad A1 cooldown (400.0)").define("NaiadA1", 400D);
		NAIADA2 = BUILDER.comment("Naiad A2 cooldown (600.0)").define("NaiadA2", 600D);
		NAIADA3 = BUILDER.comment("Naiad A3 cooldown (600.0)").define("NaiadA3", 600D);
		NAIADA4 = BUILDER.comment("Naiad A4 cooldown (1200.0)").define("NaiadA4", 1200D);
		NAIADHP = BUILDER.comment("Naiad HP Modifier (0.0)").define("NaiadHP", 0D);
		NAIADHEIGHT = BUILDER.comment("Naiad Height Modifier (0.0)").define("NaiadHeight", 0D);
		NAIADWIDTH = BUILDER.comment("Naiad Width Modifier (0.0)").define("NaiadWidth", 0D);
		// Dryad
		DRYADALLOW = BUILDER.comment("Allow the Dryad? (True)").define("DryadAllow", true);
		DRYADPASSIVE = BUILDER.comment("Dryad Passive cooldown (200.0)").define("DryadPassive", 200D);
		DRYADA1 = BUILDER.comment("Dryad A1 cooldown (400.0)").define("DryadA1", 400D);
		DRYADA2 = BUILDER.comment("Dryad A2 cooldown (600.0)").define("DryadA2", 600D);
		DRYADA3 = BUILDER.comment("Dryad A3 cooldown (600.0)").define("DryadA3", 600D);
		DRYADA4 = BUILDER.comment("Dryad A4 cooldown (1200.0)").define("DryadA4", 1200D);
		// All of the Dryad's body modifiers default to 0.0.
		DRYADHP = BUILDER.comment("Dryad HP Modifier (0.0)").define("DryadHP", 0D);
		DRYADHEIGHT = BUILDER.comment("Dryad Height Modifier (0.0)").define("DryadHeight", 0D);
		DRYADWIDTH = BUILDER.comment("Dryad Width Modifier (0.0)").define("DryadWidth", 0D);
		// Defined last in the Dryad group, after the width. The comment() text restates the
		// default and must be changed along with it.
		DRYADBLESSINGCOST = BUILDER.comment("Dryad Blessing Mana cost (20.0)").define("DryadBlessingCost", 20D);
		// Aurai
		AURAIALLOW = BUILDER.comment("Allow the Aurai? (True)").define("AuraiAllow", true);
		AURAIPASSIVE = BUILDER.comment("Aurai Passive cooldown (200.0)").define("AuraiPassive", 200D);
		AURAIA1 = BUILDER.comment("Aurai A1 cooldown (400.0)").define("AuraiA1", 400D);
		AURAIA2 = BUILDER.comment("Aurai A2 cooldown (600.0)").define("AuraiA2", 600D);
		AURAIA3 = BUILDER.comment("Aurai A3 cooldown (600.0)").define("AuraiA3", 600D);
		AURAIA4 = BUILDER.comment("Aurai A4 cooldown (1200.0)").define("AuraiA4", 1200D);
		// The Aurai's HP default is the only negative one among the four kinds. define sets no
		// bound on it.
		AURAIHP = BUILDER.comment("Aurai HP Modifier (-4.0)").define("AuraiHP", -4D);
		AURAIHEIGHT = BUILDER.comment("Aurai Height Modifier (0.0)").define("AuraiHeight", 0D);
		AURAIWIDTH = BUILDER.comment("Aurai Width Modifier (0.0)").define("AuraiWidth", 0D);
		BUILDER.pop();
		// build() comes after pop(), once all four kinds are defined, so SPEC holds every Nymph
		// entry.
		SPEC = BUILDER.build();
	}
}

/*
 * Builds the mod's general Forge config spec in three sections: General, Settings and
 * Compatibility. Each section holds boolean toggles or double values with defaults. The static
 * block pushes a section, defines its keys, pops back to the root and builds SPEC last. This way
 * every ConfigValue field is assigned before the spec exists, and the spec's layout follows the
 * define order.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Main options

public class CreracesCommonConfiguration {
	/**
	 * Each configuration class owns its own builder, so the keys defined here never mix with the
	 * race-specific specs.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	/**
	 * Each ConfigValue is a handle into the built spec, tied to one key defined in the static
	 * block; for example HUMANALLOW maps to General.AllowHuman.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> HUMANALLOW;
	public static final ForgeConfigSpec.ConfigValue<Boolean> POPUPS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> RACEOVERLAYS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> COINDROP;
	public static final ForgeConfigSpec.ConfigValue<Boolean> COINTRANSFER;
	public static final ForgeConfigSpec.ConfigValue<Boolean> DAMAGEBLOCKER;
	public static final ForgeConfigSpec.ConfigValue<Boolean> SAGWINGS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> RACEFRIENDLY;
	public static final ForgeConfigSpec.ConfigValue<Boolean> GSYSTEM;
	public static final ForgeConfigSpec.ConfigValue<Boolean> LOREADDONS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> RACEADDONS;


	public static final ForgeConfigSpec.ConfigValue<Boolean> FORCESELECT;
	public static final ForgeConfigSpec.ConfigValue<Boolean> EXPERIMENTAL;
	public static final ForgeConfigSpec.ConfigValue<Boolean> RACEDEBUG;
	/**
	 * The three numeric settings are plain doubles, and define with only a default checks the
	 * value's type, not a range.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> AHCAP;
	public static final ForgeConfigSpec.ConfigValue<Double> RITUALMODE;
	public static final ForgeConfigSpec.ConfigValue<Double> SKILLPOINTVALUE;


	public static final ForgeConfigSpec.ConfigValue<Boolean> VAMPIRISM;
	public static final ForgeConfigSpec.ConfigValue<Boolean> WINGS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> COLDSWEAT;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ICARUS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> MERMOD;
     //Comment and Define Variable
	static {
		// push opens a named section, and every define until the matching pop lands under it, so a
		// missing pop would nest the next section inside this one.
		BUILDER.push("General");
		HUMANALLOW = BUILDER.comment("Allow selecting the Human? (True)").define("AllowHuman", true);
		POPUPS = BUILDER.comment("Enable CreRaces popups? (False)").define("Popups", false);
		RACEOVERLAYS = BUILDER.comment("Enable Race Overlays? (True)").define("RaceOverlays", true);
		COINDROP = BUILDER.comment("Enable Coin drops? (True)").define("CoinDrop", true);
		COINTRANSFER = BUILDER.comment("Allow players to transfer Coins to eachother? (True)").define("CoinTransfer", true);
		DAMAGEBLOCKER = BUILDER.comment("Disable damage without a source? (False)").define("DamageBlocker", false);
		SAGWINGS = BUILDER.comment("Enable Fairy & Pixie flight in rain? (True)").define("SagWings", true);
		RACEFRIENDLY = BUILDER.comment("Enable correctly tagged mobs to be friendly to some races? (True)").define("RaceFriendly", true);
		GSYSTEM = BUILDER.comment("Enable the Gender (M/F) selection system? (True)").define("GenderSystem", true);
		LOREADDONS = BUILDER.comment("Force specific lore related addons onto players? (True)").define("LoreAddons", true);
		RACEADDONS = BUILDER.comment("Enable the race addons / attachments system? (True)").define("RaceAddons", true);

		// Popping here returns to the root, so Settings becomes a sibling of General rather than a
		// child.
		BUILDER.pop();

		BUILDER.push("Settings");
		FORCESELECT = BUILDER.comment("Force players to select a race? (False)").define("ForceSelect", false);
		EXPERIMENTAL = BUILDER.comment("Enable Experimental mode? (False)").define("Experimental", false);
		RACEDEBUG = BUILDER.comment("Enable the racedebug command? (True)").define("RaceDebug", true);
		AHCAP = BUILDER.comment("Ability Haste cap (40.0)").define("AHCap", 40.0D);
		// The mode is stored as a Double holding 0, 1 or 2 as its comment describes, but define
		// does not restrict it to those values. A stray value such as 1.5 loads as is, and what it
		// means is left to whatever code reads it.
		RITUALMODE = BUILDER.comment("How the Runic Ritual react to a player using it. (0: Disabled / 1: Makes the player Human / 2: Resets the players race)").define("RitualMode", 2D);
		SKILLPOINTVALUE = BUILDER.comment("This is the Value of one Skillpoint. (1.0)").define("SkillpointValue", 1D);
		BUILDER.pop();


		// Compatibility toggles sit in their own section, so they appear as
		// Compatibility.Vampirism, Compatibility.Wings and so on.
		BUILDER.push("Compatibility");
		VAMPIRISM = BUILDER.comment("Enable Vampirism & Werewolves compatibility? (False)").define("Vampirism", false);
		WINGS = BUILDER.comment("Enable Wings mod compatibility? (True)").define("Wings", false);
		COLDSWEAT = BUILDER.comment("Enable Cold Sweat compatibility? (False)").define("ColdSweat", false);
		ICARUS = BUILDER.comment("Enable Icarus mod compatibility? (True)").define("Icarus", false);
		MERMOD = BUILDER.comment("Enable Mermod mod compatibility? (True)").define("Mermod", false);
		BUILDER.pop();
		// SPEC captures the keys defined above, and building it only after the last pop ensures
		// all three sections are included.
		SPEC = BUILDER.build();
	}
}

/*
 * Returns true only when both the GSYSTEM and RACEADDONS config values are true.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;

public class ReturnGStateEnabledProcedure {
	public static boolean execute() {
		return CreracesCommonConfiguration.GSYSTEM.get() == true && CreracesCommonConfiguration.RACEADDONS.get() == true;
	}
}

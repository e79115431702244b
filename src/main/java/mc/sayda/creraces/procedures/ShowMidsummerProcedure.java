package mc.sayda.creraces.procedures;

import java.util.Calendar;

public class ShowMidsummerProcedure {
	/**
	 * Whether today falls in the midsummer season, when the selection pages draw its decoration.
	 */
	public static boolean execute() {
		return execute(Calendar.getInstance());
	}

	/** The midsummer season: June 19 to 25, the days midsummer falls on. */
	public static boolean execute(Calendar date) {
		// Both ends count: June 19 and June 25 match, June 26 does not. Months count from zero.
		return date.get(Calendar.MONTH) == Calendar.JUNE && date.get(Calendar.DAY_OF_MONTH) >= 19 && date.get(Calendar.DAY_OF_MONTH) <= 25;
	}
}

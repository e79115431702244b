package mc.sayda.creraces.procedures;

import java.util.Calendar;

public class ShowChristmasProcedure {
	/**
	 * Whether today falls in the christmas season, when the selection pages draw its decoration.
	 */
	public static boolean execute() {
		return execute(Calendar.getInstance());
	}

	/** The christmas season: December. */
	public static boolean execute(Calendar date) {
		// Calendar months count from zero; comparing with the named constant keeps this right.
		return date.get(Calendar.MONTH) == Calendar.DECEMBER;
	}
}

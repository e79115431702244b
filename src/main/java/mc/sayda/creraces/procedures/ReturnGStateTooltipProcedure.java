/*
 * Returns fixed tooltip text of two lines joined by \n.
 */
package mc.sayda.creraces.procedures;

public class ReturnGStateTooltipProcedure {
	public static String execute() {
		return "This star represents what Gender\n" + "appearance the selected race will use!";
	}
}

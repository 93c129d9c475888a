/*
 * Stand-in: the served hellocharts-library 1.5.8 names this class ChartUtils. Only the member
 * that the app calls, handed on to ChartUtils.
 */
package lecho.lib.hellocharts.util;

public class Utils {
    public static final int COLOR_BLUE = ChartUtils.COLOR_BLUE;
}

/*
 * Rounding the quotient up counts the partial piece too; a size of zero with a positive extent
 * gives infinity, which the int cast turns into Integer.MAX_VALUE.
 */
package lorbefen.lib.game.util;

public class MathHelper {
    /**
     * How many pieces of the given size it takes to fill extent, the last one possibly sticking
     * out: 3 for 30 gives 10, 3 for 31 gives 11.
     */
    public static int fitCount(float size, float extent) {
        return (int) Math.ceil(extent / size);
    }
}

/*
 * Adds four ints.
 */
package evbelor.vfito;

public final class SumUtil {
    /**
     * (1, 2, 3, 4) gives 10; int overflow wraps without error.
     */
    public static int sumOfFour(int i, int j, int k, int l) {
        return i + j + k + l;
    }
}

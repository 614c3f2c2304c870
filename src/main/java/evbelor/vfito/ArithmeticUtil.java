/*
 * Computes one int from four inputs by multiplying and adding.
 */
package evbelor.vfito;

public final class ArithmeticUtil {
    /**
     * Multiplies i by j, then adds k and l, so (2, 3, 4, 5) gives 6 + 4 + 5 = 15; int overflow
     * wraps silently.
     */
    public static int multiplyThenAdd(int i, int j, int k, int l) {
        return (i * j) + k + l;
    }
}

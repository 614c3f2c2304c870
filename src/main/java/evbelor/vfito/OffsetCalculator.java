/*
 * Returns baseValue minus the offsets' sum times multiplier, so (2 + 3) * 4 taken from 100 gives
 * 80; int overflow wraps silently.
 */
package evbelor.vfito;

public final class OffsetCalculator {
    public static int compute(int primaryOffset, int secondaryOffset, int multiplier, int baseValue) {
        return baseValue - ((primaryOffset + secondaryOffset) * multiplier);
    }
}

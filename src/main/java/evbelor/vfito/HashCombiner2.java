package evbelor.vfito;

/**
 * Computes hash by combining a boolean's hash with a running hash and a multiplier.
 */
public final class HashCombiner2 {
    public static int combineHash(boolean b, int i, int multiplier) {
        // Example: true, 0 and 31 give 1231 * 31 = 38161. Overflow wraps silently.
        return (Boolean.hashCode(b) + i) * multiplier;
    }
}

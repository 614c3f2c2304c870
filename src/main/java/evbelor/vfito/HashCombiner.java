/*
 * Folds a string into a running hash: initial 1, "a" (hash 97) and prime 31 give (1 + 97) * 31 =
 * 3038, and int overflow wraps silently.
 */
package evbelor.vfito;

public final class HashCombiner {
    public static int combineHash(String value, int initialHash, int prime) {
        return ((initialHash) + value.hashCode()) * prime;
    }
}

/*
 * Offers one static method whose empty body has no effect.
 */
package evbelor.vfito;

public final class NoOpActionC {
    public static void doNothing() {}
}

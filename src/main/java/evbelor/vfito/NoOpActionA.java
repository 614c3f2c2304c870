/*
 * Offers one static method whose empty body has no effect.
 */
package evbelor.vfito;

public final class NoOpActionA {
    public static void doNothing() {}
}

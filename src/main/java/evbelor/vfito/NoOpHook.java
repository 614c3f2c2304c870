/*
 * Holds one static method whose body is empty and does nothing.
 */
package evbelor.vfito;

public final class NoOpHook {
    public static void noOp() {}
}

/*
 * Holds one static method whose body is empty and does nothing.
 */
package evbelor.vfito;

public final class NoOpHolder {
    public static void noOp() {}
}

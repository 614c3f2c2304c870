/*
 * Offers a static init method whose body is empty, so calling it has no effect.
 */
package evbelor.vfito;

public final class AudioFocusHelper {
    public static void init() {
    }
}

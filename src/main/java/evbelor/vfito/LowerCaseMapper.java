/*
 * Maps a String to its lower-case form; toLowerCase without an argument follows the default
 * locale, and non-String input throws ClassCastException.
 */
package evbelor.vfito;

import java.util.function.Function;

public final class LowerCaseMapper implements Function {
    public LowerCaseMapper() {
    }

    public LowerCaseMapper(int i) {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((String) obj).toLowerCase();
    }
}

/*
 * Returns a Set that holds just the given value, built with Kotlin's setOf.
 */
package evbelor.vfito;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetFactory {
    public static Set singletonSet(Object value) {
        return SetsKt.setOf(new Object[]{value});
    }
}

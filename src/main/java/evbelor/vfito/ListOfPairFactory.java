/*
 * Returns a two-element list, first then second, built by CollectionsKt.listOf.
 */
package evbelor.vfito;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOfPairFactory {
    public static List listOfPair(Object first, Object second) {
        return CollectionsKt.listOf(new Object[]{first, second});
    }
}

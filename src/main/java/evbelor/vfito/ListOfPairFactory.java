package evbelor.vfito;

import java.util.List;

public final class ListOfPairFactory {
    public static List listOfPair(Object first, Object second) {
        // Wraps the two arguments in an array, first then second, before listOf.
        return ListOfElementsFactory.listOf(new Object[]{first, second});
    }
}

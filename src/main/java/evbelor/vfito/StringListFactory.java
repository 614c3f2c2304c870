package evbelor.vfito;

import java.util.ArrayList;
import java.util.List;

public final class StringListFactory {
    /**
     * A new mutable list holding the one value.
     */
    public static List<String> wrapInList(String value) {
        List<String> list = new ArrayList<>(1);
        list.add(value);
        return list;
    }

    public static List<String> of(String value) {
        return wrapInList(value);
    }

    public static List<String> create(String value) {
        return wrapInList(value);
    }
}

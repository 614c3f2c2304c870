package common.util;

import java.util.ArrayList;

public final class ListUtils {
    /**
     * A new mutable list holding the one value.
     */
    public static <T> ArrayList<T> arrayListOf(T value) {
        ArrayList<T> list = new ArrayList<>();
        list.add(value);
        return list;
    }
}

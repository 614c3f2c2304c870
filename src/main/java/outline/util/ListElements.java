package outline.util;

import java.util.List;

public final class ListElements {
    /**
     * The element at the index.
     */
    public static <T> T pick(List<T> list, int index) {
        return list.get(index);
    }
}

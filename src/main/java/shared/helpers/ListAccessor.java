package shared.helpers;

import java.util.List;

public final class ListAccessor {
    /**
     * The element that many places from the end: 1 gives the last.
     */
    public static <T> T fromEnd(List<T> list, int offset) {
        return list.get(list.size() - offset);
    }
}

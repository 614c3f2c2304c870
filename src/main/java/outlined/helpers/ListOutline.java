package outlined.helpers;

import java.util.List;

public final class ListOutline {
    /**
     * Adds the value to the list and returns the index moved on by step.
     */
    public static <T> int addAndAdvance(T value, List<T> list, int index, int step) {
        list.add(value);
        return index + step;
    }
}

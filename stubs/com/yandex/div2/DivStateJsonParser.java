package com.yandex.div2;

import java.util.List;

/**
 * Stand-in for DivKit's generated JSON parser DivStateJsonParser (DivKit is not served):
 * only the field checks that the tree's validators (evbelor.vfito) call, under their names.
 */
public final class DivStateJsonParser {
    private DivStateJsonParser() {}

    /** A number field's check: counts, sizes and durations are never negative. */
    public static boolean isNonNegative(Long value) {
        return value >= 0;
    }

    /** A list field's check: the list holds at least one item. */
    public static boolean isNotEmpty(List list) {
        return list.size() >= 1;
    }
}

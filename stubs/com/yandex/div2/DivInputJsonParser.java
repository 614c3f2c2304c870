package com.yandex.div2;

/**
 * Stand-in for DivKit's generated JSON parser DivInputJsonParser (DivKit is not served):
 * only the field checks that the tree's validators (evbelor.vfito) call, under their names.
 */
public final class DivInputJsonParser {
    private DivInputJsonParser() {}

    /** A number field's check: counts, sizes and durations are never negative. */
    public static boolean isNonNegative(Long value) {
        return value >= 0;
    }
}

package com.yandex.div2;

/**
 * Stand-in for DivKit's generated JSON parser DivSwitchJsonParser (DivKit is not served):
 * only the field checks that the tree's validators (evbelor.vfito) call, under their names.
 */
public final class DivSwitchJsonParser {
    private DivSwitchJsonParser() {}

    /** A number field's check: counts, sizes and durations are never negative. */
    public static boolean qiXHkK(Long value) {
        return value >= 0;
    }

    /** A number field's check: counts, sizes and durations are never negative. */
    public static boolean FK5af4c(Long value) {
        return value >= 0;
    }
}

package com.yandex.div2;

/**
 * Stand-in for DivKit's generated JSON parser DivSliderJsonParser (DivKit is not served):
 * only the field checks that the tree's validators (evbelor.vfito) call, under their names.
 */
public final class DivSliderJsonParser {
    private DivSliderJsonParser() {}

    /** A fractional field's check: the value is never negative. */
    public static boolean isNonNegative(Double value) {
        return value >= 0.0;
    }
}

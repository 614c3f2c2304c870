package com.yandex.div2;

/**
 * Stand-in for DivKit's generated JSON parser DivLinearGradientColorPointJsonParser (DivKit is not served):
 * only the field checks that the tree's validators (evbelor.vfito) call, under their names.
 */
public final class DivLinearGradientColorPointJsonParser {
    private DivLinearGradientColorPointJsonParser() {}

    /** A gradient point's position is a fraction of the gradient's length. */
    public static boolean isFraction(Double value) {
        return value >= 0.0 && value <= 1.0;
    }
}

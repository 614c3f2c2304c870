package com.yandex.div2;

import java.util.List;

/**
 * Stand-in for DivKit's generated JSON parser DivIndicatorJsonParser (DivKit is not served):
 * only the field checks that the tree's validators (evbelor.vfito) call, under their names.
 */
public final class DivIndicatorJsonParser {
    private DivIndicatorJsonParser() {}

    /** A list field's check: the list holds at least one item. */
    public static boolean isNotEmpty(List list) {
        return list.size() >= 1;
    }
}

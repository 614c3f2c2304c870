package com.yandex.div.core.view2.divs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DivKit's holder of layout-provider variables (DivKit is not served): the measured
 * sizes that a div publishes under variable names.
 */
public final class DivLayoutProviderVariablesHolder {
    private final Map<String, Long> values = new HashMap<>();

    public void set(String name, long value) {
        values.put(name, value);
    }
}

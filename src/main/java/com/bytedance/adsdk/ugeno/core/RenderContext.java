package com.bytedance.adsdk.ugeno.core;

import java.util.HashMap;
import java.util.Map;

/** What the host hands a template's rendering besides its data: extra values by name. */
public class RenderContext {
    private final Map<String, Object> extras = new HashMap<>();

    public Map<String, Object> getExtras() {
        return extras;
    }
}

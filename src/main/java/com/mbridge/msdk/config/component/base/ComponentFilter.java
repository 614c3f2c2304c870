package com.mbridge.msdk.config.component.base;

import java.util.Map;

/** A component instance that may be reused for the parameters it matches. */
public interface ComponentFilter {
    boolean matches(Map<?, ?> params);
}

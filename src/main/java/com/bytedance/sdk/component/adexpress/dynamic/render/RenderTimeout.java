package com.bytedance.sdk.component.adexpress.dynamic.render;

/** How long a dynamic render may take before it counts as timed out, in milliseconds (set at the SDK's init). */
public final class RenderTimeout {
    private static volatile long timeout = 3000;

    private RenderTimeout() {
    }

    public static void setTimeout(long value) {
        timeout = value;
    }

    public static long getTimeout() {
        return timeout;
    }
}

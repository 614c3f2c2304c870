package com.bytedance.sdk.component.adexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AppContext;

/**
 * The context the template and animation code measures and inflates with: the SDK's application
 * context, kept by AppContext from the SDK's init.
 */
public class AdContextHolder {

    public static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * Whether templates are measured and named in their alternate mode (fixed-size types
     * collapse, a repeat count defaults to 0, template names resolve under a base URL). Nothing in
     * the SDK switches that mode on, so the default mode applies.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * Whether an express page takes its WebView when it is first needed, with the application
     * context, rather than when it is made. Nothing in the SDK switches it on.
     */
    public static boolean isLazyInit() {
        return false;
    }
}

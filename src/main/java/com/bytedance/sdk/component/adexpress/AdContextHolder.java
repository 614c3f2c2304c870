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
}

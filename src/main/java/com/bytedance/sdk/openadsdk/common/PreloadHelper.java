package com.bytedance.sdk.openadsdk.common;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.component.preload.PreloadUtils;
import com.bytedance.sdk.openadsdk.core.widget.web.WebPreloader;

/**
 * The SDK's preload at init (init.SdkInitializer starts it when the preload is on): web views are loaded ahead, as
 * many as the preload count, one after another on the main thread's idle time (core.widget.web.WebPreloader).
 */
public final class PreloadHelper {
    private static final PreloadHelper INSTANCE = new PreloadHelper();

    public static PreloadHelper getInstance() {
        return INSTANCE;
    }

    public void startPreload() {
        new WebPreloader(PreloadUtils.getPreloadCount(), false, Looper.getMainLooper().getQueue()).preload();
    }
}

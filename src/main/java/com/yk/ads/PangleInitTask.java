package com.yk.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.yk.ads.util.Constant;

/** Starts Pangle with the app id; the callback hears the result. Run on its own thread. */
public class PangleInitTask implements Runnable {
    public final Context context;
    public final PAGSdk.PAGInitCallback callback;
    public final String appId;

    public PangleInitTask(Context context, PAGSdk.PAGInitCallback callback, String appId) {
        this.context = context;
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public void run() {
        PAGSdk.init(context, new PAGConfig.Builder().appId(appId).debugLog(Constant.debugFlag).build(), callback);
    }
}

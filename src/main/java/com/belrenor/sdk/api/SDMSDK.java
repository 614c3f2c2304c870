package com.belrenor.sdk.api;

import android.content.Context;

import com.belrenor.core.SdkCore;

/** The SDK's public entry: the app starts it here with its init config. */
public final class SDMSDK {
    private static final String SDK_VERSION = "1.0.0";
    private static volatile SDMSDK instance;

    public interface InitCallBack {
        void success();

        void fail(String reason);
    }

    public static SDMSDK getInstance() {
        if (instance == null) {
            synchronized (SDMSDK.class) {
                if (instance == null) instance = new SDMSDK();
            }
        }
        return instance;
    }

    /** Hands the config to the core and starts it; the callback hears whether the start passed. */
    public void init(Context context, SDMInitConfig config, InitCallBack callback) {
        SdkCore core = SdkCore.getInstance();
        core.init(context, config);
        if (config != null && config.getDebuggerConfig() != null) {
            core.initDebugger(context, config.getDebuggerConfig());
        }
        core.start(callback);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    /** Network logs are printed on the debugger device only. */
    public boolean isNetworkLogDebug() {
        return SdkCore.getInstance().isDebuggerReady();
    }
}

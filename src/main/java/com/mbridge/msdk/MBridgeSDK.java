package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry: the configuration map carries the app id and key under the keys the SDK's
 * controller reads, and init hands them and the application context to SdkController.
 */
public class MBridgeSDK {
    public enum PLUGIN_LOAD_STATUS {INITIAL, COMPLETED}

    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(15528), appId);
        map.put(StringDecoder.decode(15529), appKey);
        return map;
    }

    /** The listener hears on the main thread: a map without an app id fails, any other succeeds. */
    public void init(Map<String, String> config, Context context, final SDKInitStatusListener listener) {
        final String appId = config == null ? null : config.get(StringDecoder.decode(15528));
        if (appId != null && !appId.isEmpty() && context != null) {
            SdkController controller = SdkController.getInstance();
            controller.setContext(context.getApplicationContext());
            controller.setAppId(appId);
            controller.setAppKey(config.get(StringDecoder.decode(15529)));
            status = PLUGIN_LOAD_STATUS.COMPLETED;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isInitialized()) {
                        listener.onInitSuccess();
                    } else {
                        listener.onInitFail("app id or context missing");
                    }
                }
            });
        }
    }

    public boolean isInitialized() {
        return status == PLUGIN_LOAD_STATUS.COMPLETED;
    }

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }
}

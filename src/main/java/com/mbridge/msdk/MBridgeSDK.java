/*
 * STAND-IN for the public API of Mintegral MBridgeSDK: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then closed, a rewarded show completes its video (the reward). Members the
 * mediation layer calls only.
 */
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private boolean initialized;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /** Initialises at once; the listener hears it on the main thread. */
    public void init(Map<String, String> config, Context context, final SDKInitStatusListener listener) {
        initialized = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }

    public boolean isInitialized() {
        return initialized;
    }
}

package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController2;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry: the configuration map carries the app id, key and user id under the keys the
 * SDK's start (SdkController2.initialize) reads, and init hands them and the context to it.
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

    public Map<String, String> getMBConfigurationMap(String appId, String appKey, String userId) {
        Map<String, String> map = getMBConfigurationMap(appId, appKey);
        map.put(StringDecoder.decode(15530), userId);
        return map;
    }

    public void init(Map<String, String> config, Context context) {
        init(config, context, null);
    }

    /** The listener hears on the main thread: a map without an app id fails, any other succeeds. */
    public void init(Map<String, String> config, Context context, final SDKInitStatusListener listener) {
        final String appId = config == null ? null : config.get(StringDecoder.decode(15528));
        if (appId != null && !appId.isEmpty() && context != null) {
            SdkController2.getInstance().initialize(config, context);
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

    /** A child-directed app (true) turns COPPA off for the SDK's requests. */
    public void setCoppaStatus(Context context, boolean childDirected) {
        AuthorityController.getInstance().setCoppaStatus(childDirected);
    }

    /** The user's choice for one kind of private info: 1 allows it, any other value turns it off. */
    public void setUserPrivateInfoType(Context context, String type, int status) {
        AuthorityController.getInstance().setAuthority(type, status);
    }
}

package com.brilano.sdk.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** A network's start settings given by the app: the values and the network's init manager. */
public abstract class ATInitConfig {
    protected final Map<String, Object> paramMap = new HashMap<>();
    protected ATInitMediation initMediation;

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public ATInitMediation getInitMediation() {
        return initMediation;
    }

    /** Starts this network through its init manager with the app's values (SdkCore posts one per network). */
    public void initNetwork(Context context) {
        if (initMediation != null) {
            initMediation.initSDK(context, paramMap, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(String errorMsg) {
                }
            });
        }
    }
}

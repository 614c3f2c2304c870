package com.brilano.sdk.mediation.adapters.facebook;

import android.content.Context;

import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.facebook.ads.AudienceNetworkAds;

import java.util.Map;

/** Starts Audience Network once; a start that is already done answers at once. */
public class FacebookInitManager extends ATInitMediation {
    private static volatile FacebookInitManager instance;

    private FacebookInitManager() {
    }

    public static FacebookInitManager getInstance() {
        if (instance == null) {
            synchronized (FacebookInitManager.class) {
                if (instance == null) {
                    instance = new FacebookInitManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, final MediationInitCallback callback) {
        if (AudienceNetworkAds.isInitialized(context)) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        AudienceNetworkAds.buildInitSettings(context.getApplicationContext())
                .withInitListener(new AudienceNetworkAds.InitListener() {
                    @Override
                    public void onInitialized(AudienceNetworkAds.InitResult result) {
                        if (callback == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            callback.onSuccess();
                        } else {
                            callback.onFail(result.getMessage());
                        }
                    }
                }).initialize();
    }

    @Override
    public String getNetworkName() {
        return "Facebook";
    }

    @Override
    public String getNetworkVersion() {
        return "";
    }

    @Override
    public String getNetworkSDKClass() {
        return AudienceNetworkAds.class.getName();
    }
}

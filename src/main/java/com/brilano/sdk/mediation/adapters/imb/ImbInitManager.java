package com.brilano.sdk.mediation.adapters.imb;

import android.content.Context;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.inmobi.sdk.InMobiSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The InMobi adapters' shared start: InMobi's SDK is started once with the app's account id (the
 * server extras' key ImbRequestInfo reads it under); callers that ask while it starts are told
 * together. The user's consent is handed to the SDK at the start and whenever it changes.
 */
public class ImbInitManager extends ATInitMediation {
    private static volatile ImbInitManager instance;

    private final Object lock = new Object();
    private boolean initialized;
    private boolean initializing;
    private final List<MediationInitCallback> callbacks = new ArrayList<>();
    private JSONObject consent;

    private ImbInitManager() {
    }

    public static ImbInitManager getInstance() {
        if (instance == null) {
            synchronized (ImbInitManager.class) {
                if (instance == null) {
                    instance = new ImbInitManager();
                }
            }
        }
        return instance;
    }

    /** The network's name: the tree names none for InMobi, so this is the project's own plain value. */
    @Override
    public String getNetworkName() {
        return "Inmobi";
    }

    @Override
    public String getNetworkVersion() {
        return InMobiSdk.getVersion();
    }

    @Override
    public String getNetworkSDKClass() {
        return InMobiSdk.class.getName();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        try {
            JSONObject value = new JSONObject();
            value.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, isConsent);
            value.put(InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES, isEUTraffic ? "1" : "0");
            consent = value;
            if (initialized) {
                InMobiSdk.updateGDPRConsent(value);
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        synchronized (lock) {
            if (initialized) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            if (callback != null) {
                callbacks.add(callback);
            }
            if (initializing) {
                return;
            }
            initializing = true;
        }
        String accountId = getStringFromMap(serviceExtras, StringDecoder.decode(2985));
        InMobiSdk.init(context.getApplicationContext(), accountId, consent, error -> {
            List<MediationInitCallback> waiting;
            synchronized (lock) {
                initializing = false;
                initialized = error == null;
                waiting = new ArrayList<>(callbacks);
                callbacks.clear();
            }
            for (MediationInitCallback waitingCallback : waiting) {
                if (error == null) {
                    waitingCallback.onSuccess();
                } else {
                    waitingCallback.onFail(error.getMessage());
                }
            }
        });
    }

    /** Reads an InMobi placement id (a number) from the server extras; 0 when it is missing or not a number. */
    long getPlacementId(Map<String, Object> serviceExtras) {
        try {
            return Long.parseLong(getStringFromMap(serviceExtras, StringDecoder.decode(2985)));
        } catch (Throwable e) {
            return 0L;
        }
    }
}

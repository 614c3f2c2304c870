/*
 * A singleton that starts the Kwai SDK once per process and serves every ad adapter, with helpers
 * those adapters use to build requests and report load results. initSDK queues callers under a
 * lock while one initialization runs. The SDK's init callback, or an early failure, then flushes
 * the queue through dispatchInitResult, which empties it and clears the initializing flag so a
 * later call can retry. Once initialized is set, later calls succeed at once. The app name,
 * domain, store URL and custom controller setters only matter if called before the initialization
 * that builds the SdkConfig.
 */
package com.brilano.sdk.mediation.adapters.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.core.KwaiCustomController;
import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;
import com.brilano.sdk.core.api.ATBiddingListener;
import com.brilano.sdk.core.api.ATBiddingResult;
import com.brilano.sdk.core.api.ATCustomLoadListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import evbelor.vfito.ErrorMessages;

/**
 * Manager for Kwai SDK initialization.
 * Handles SDK initialization state and provides ad request configuration.
 */
public class KwaiInitManager extends ATInitMediation {
    private final static String TAG = "KwaiInitManager";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile KwaiInitManager instance;

    /**
     * Guards callbacks and initializing; dispatchInitResult also invokes the callbacks while
     * holding it.
     */
    private final Object lock = new Object();

    public static final String TAG_ID_KEY = "tagid";
    private static final String APP_ID_KEY = "app_id";
    private static final String APP_TOKEN_KEY = "app_token";

    private String appName = "";
    private String appDomain = "";
    private String appStoreUrl = "";

    /**
     * initialized is set only by the SDK success callback and is never cleared. initializing is
     * true from the first accepted initSDK call until dispatchInitResult runs.
     */
    private volatile boolean initialized = false;
    private volatile boolean initializing = false;
    /**
     * Callers waiting on the current initialization. It is created by the first initSDK call that
     * reaches the lock and emptied after each dispatch.
     */
    private List<MediationInitCallback> callbacks;
    private KwaiCustomController customController;

    private KwaiInitManager() {
    }

    public static KwaiInitManager getInstance() {
        if (instance == null) {
            synchronized (KwaiInitManager.class) {
                if (instance == null) {
                    instance = new KwaiInitManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public String getAdapterVersion() {
        return StringDecoder.decode(24205);
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode(24206);
    }

    @Override
    public String getNetworkSDKClass() {
        return StringDecoder.decode(24207);
    }

    @Override
    public String getNetworkVersion() {
        return KwaiAdSDK.getSDKVersion();
    }

    @Override
    public Map<String, Boolean> getPluginClassStatus() {
        Map<String, Boolean> statusMap = new HashMap<>();
        // Every entry is reported as present (true); the entries are fixed here, not checked at
        // runtime.
        statusMap.put(StringDecoder.decode(24208), true);
        statusMap.put(StringDecoder.decode(24209), true);
        statusMap.put(StringDecoder.decode(24210), true);
        statusMap.put(StringDecoder.decode(24211), true);
        statusMap.put(StringDecoder.decode(24212), true);
        statusMap.put(StringDecoder.decode(24213), true);
        return statusMap;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        // Fast path outside the lock: after a successful init, each caller gets onSuccess
        // synchronously, on its own thread.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        if (context == null) {
            if (callback != null) {
                callback.onFail(StringDecoder.decode(24214));
            }
            return;
        }

        synchronized (lock) {
            // A caller arriving while an init is in flight only joins the queue, so the SDK init
            // runs once and all queued callers are answered together.
            if (initializing) {
                if (callbacks != null && callback != null) {
                    callbacks.add(callback);
                }
                return;
            }
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            initializing = true;
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        final String appId = getStringFromMap(serviceExtras, StringDecoder.decode(4416));
        final String appToken = getStringFromMap(serviceExtras, StringDecoder.decode(24215));
        // A missing app id or token fails the whole queue, including callers that joined while
        // waiting, and resets initializing so a later call can retry.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appToken)) {
            dispatchInitResult(false, StringDecoder.decode(24217));
            return;
        }

        try {
            SdkConfig sdkConfig = new SdkConfig.Builder()
                    .appId(appId)
                    .token(appToken)
                    .customController(getCustomController())
                    .debug(ATSDK.isNetworkLogDebug())
                    .appName(appName)
                    .appDomain(appDomain)
                    .appStoreUrl(appStoreUrl)
                    .setInitCallback(new KwaiInitCallback() {
                        @Override
                        public void onSuccess() {
                            initialized = true;
                            notifyInitCallbacks(KwaiInitManager.this, true, "");
                        }

                        @Override
                        public void onFail(int errorCode, String errorMessage) {
                            // Failure only dispatches; initialized stays false, so the next
                            // initSDK starts a fresh attempt.
                            notifyInitCallbacks(KwaiInitManager.this, false, String.format(StringDecoder.decode(24204), errorCode, errorMessage));
                        }
                    })
                    .build();
            // An Activity is replaced by its application context before it reaches the SDK; other
            // contexts pass through unchanged.
            KwaiAdSDK.init(context instanceof Activity ? context.getApplicationContext() : context, sdkConfig);
        } catch (Throwable th) {
            // A throw while building the config or starting init fails every queued caller, with
            // the Throwable's details appended to the message.
            dispatchInitResult(false, ErrorMessages.appendMessage(th, new StringBuilder(StringDecoder.decode(24216))));
        }
    }

    /**
     * Adds shared entries to a request's extra map. A fixed version value "2" is always added.
     * When the server params carry a tag id, a one-field JSON object holding it is added as well.
     * If either map is null, nothing is added.
     */
    public void addRequestExtras(Map<String, String> customParams, Map<String, Object> serverParams) {
        if (customParams == null || serverParams == null) {
            return;
        }
        String openApiVersion = String.valueOf(2);
        customParams.put(StringDecoder.decode(15255), openApiVersion);
        String tagId = getStringFromMap(serverParams, StringDecoder.decode(24218));
        if (!TextUtils.isEmpty(tagId)) {
            JSONObject simpleObj = new JSONObject();
            try {
                simpleObj.put(StringDecoder.decode(5429), tagId);
            } catch (Throwable th) {
            }

            // JSONObject.toString serialises the single field, so tag id abc becomes a compact
            // object string whose only value is "abc".
            String bindId = simpleObj.toString();
            customParams.put(StringDecoder.decode(15256), bindId);
        }
    }

    /**
     * Sends a load result to exactly one listener: the bidding listener when isBidding is true,
     * otherwise the load listener. A null ad becomes an error on that same listener.
     */
    public void notifyAdLoadSuccess(boolean isBidding, KwaiFullScreenAd adObject, ATCustomLoadListener customLoadListener,
                                    ATBiddingListener biddingListener) {
        if (adObject == null) {
            String message = StringDecoder.decode(24219);
            if (!isBidding && customLoadListener != null) {
                customLoadListener.onAdLoadError("", message);
            }
            if (isBidding && biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
            return;
        }
        if (isBidding) {
            double price = 0;
            try {
                // The SDK reports its price as a string: "0.85" parses to 0.85. Null or
                // non-numeric text leaves the price at 0, and the bid is still reported as a
                // success.
                price = Double.parseDouble(adObject.getPrice());
            } catch (Throwable th) {
                th.getMessage();
            }
            // The bid token is the current time in milliseconds as text. The notice wraps the ad's
            // bid controller so later win or loss outcomes reach the SDK.
            ATBiddingResult result = ATBiddingResult.success(price, "" + System.currentTimeMillis(),
                    new KwaiBiddingNotice(adObject.getBidController()));
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(result, null);
            }
        } else {
            if (customLoadListener != null) {
                customLoadListener.onAdCacheLoaded();
            }
        }
    }

    private static void notifyInitCallbacks(KwaiInitManager manager, boolean success, String message) {
        manager.dispatchInitResult(success, message);
    }


    /**
     * Calls each non-null queued callback in insertion order, then empties the queue. initializing
     * is cleared even when the queue is empty, which happens when no caller passed a callback.
     */
    private void dispatchInitResult(boolean success, String message) {
        synchronized (lock) {
            if (callbacks != null && callbacks.size() > 0) {
                for (int i = 0; i < callbacks.size(); i++) {
                    MediationInitCallback callback = callbacks.get(i);
                    if (callback != null) {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onFail(message);
                        }
                    }
                }
                callbacks.clear();
            }
            initializing = false;
        }
    }


    public void setCustomController(KwaiCustomController customController) {
        this.customController = customController;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    /**
     * Unless a controller was supplied through setCustomController, an anonymous subclass that
     * keeps all KwaiCustomController defaults is used.
     */
    private KwaiCustomController getCustomController() {
        if (customController == null) {
            return new KwaiCustomController() {
            };
        }
        return customController;
    }
}

/*
 * Keeps one shared manager that initializes the BidMachine SDK and passes the outcome to every
 * caller waiting on it; it also reads bid payloads, maps placement types to ad formats and starts
 * bid requests. After a success, initSDK returns at once. Otherwise the first caller starts
 * initialization under initLock, and later callers are queued until notifyInitResult runs them
 * all, empties the queue and clears initializing, so a failed attempt can be retried.
 * requestBidInfo goes through initSDK, and adapters store listener objects here under string keys
 * while showing.
 */
package com.brilano.sdk.mediation.adapters.bidmachine;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.MediationInitCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.BidMachine;
import io.bidmachine.InitializationCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * BidMachine 中央初始化管理器。
 * 负责 SDK 初始化、全局配置设置和 BidToken 获取。
 */
public class BmaInitManager extends ATInitMediation {

    private static final String TAG = BmaInitManager.class.getSimpleName();

    private static BmaInitManager instance = null;

    /**
     * Guards initCallbacks and the check-and-set of initializing; notifyInitResult also holds it
     * while running callbacks.
     */
    private final Object initLock = new Object();

    /**
     * Set only after BidMachine reports initialization, from the runOnThreadPool task; initSDK
     * reads it without the lock as its fast path.
     */
    private volatile boolean initialized = false;
    /**
     * True from the caller that starts initialization until notifyInitResult finishes; while it is
     * true, new callers are queued instead of starting another initialize.
     */
    private final AtomicBoolean initializing = new AtomicBoolean(false);
    private List<MediationInitCallback> initCallbacks;

    private final Map<String, Object> listenerObjects = new HashMap<>();

    private BmaInitManager() {
    }

    /**
     * The second check, under the class lock, keeps two threads that both saw null from creating
     * two managers.
     */
    public static BmaInitManager getInstance() {
        if (instance == null) {
            synchronized (BmaInitManager.class) {
                if (instance == null) {
                    instance = new BmaInitManager();
                }
            }
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode(71467);
    }

    @Override
    public String getNetworkSDKClass() {
        return StringDecoder.decode(71468);
    }

    @Override
    public String getNetworkVersion() {
        return BmaConst.getNetworkVersion();
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public String getAdapterVersion() {
        return StringDecoder.decode(71466);
    }

    /**
     * Only consent reaches BidMachine; context and eu are unused, any exception is swallowed, and
     * true is returned either way.
     */
    @Override
    public boolean setUserDataConsent(Context context, boolean consent, boolean eu) {
        try {
            BidMachine.setConsentConfig(consent, null);
        } catch (Exception ignored) {

        }
        return true;
    }

    public void addListenerObject(String placementId, Object listenerObj) {
        if (!TextUtils.isEmpty(placementId)) {
            listenerObjects.put(placementId, listenerObj);
        }
    }

    public void removeListenerObject(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            listenerObjects.remove(placementId);
        }
    }

    @Override
    public void initSDK(final Context context, final Map<String, Object> serverExtra, MediationInitCallback callback) {
        // Once initialized, the callback runs at once on the caller's thread without taking the
        // lock.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        synchronized (initLock) {
            if (initializing.get()) {
                if (callback != null) {
                    initCallbacks.add(callback);
                }
                return;
            }

            if(initCallbacks == null) {
                initCallbacks = new ArrayList<>();
            }

            initializing.set(true);
            if (callback != null) {
                initCallbacks.add(callback);
            }
        }

        String sourceId = getStringFromMap(serverExtra, StringDecoder.decode(16504));

        if (TextUtils.isEmpty(sourceId)) {
            // Failing through notifyInitResult clears the queue and initializing, so a later call
            // that has a source id can retry.
            notifyInitResult(false, "", StringDecoder.decode(71469));
            return;
        }

        try {
            boolean gdprConsent = getBooleanFromMap(serverExtra, StringDecoder.decode(6384));
            boolean isDoNotSell = getBooleanFromMap(serverExtra, StringDecoder.decode(24222));
            boolean hasConsent = getBooleanFromMap(serverExtra, StringDecoder.decode(45582));
            // The privacy settings are applied before BidMachine.initialize is called; the US
            // privacy string is one of two StringDecoder values chosen by gdprConsent.
            BidMachine.setCoppa(isDoNotSell);
            BidMachine.setConsentConfig(hasConsent, null);
            BidMachine.setUSPrivacyString(gdprConsent ? StringDecoder.decode(71470) : StringDecoder.decode(71471));

            boolean isDebug = ATSDK.isNetworkLogDebug();
            BidMachine.setLoggingEnabled(isDebug);

            // Test mode is only ever turned on: a value of 1 enables it, and any other value
            // leaves it as it was.
            boolean isTestEnv = getIntFromMap(serverExtra, StringDecoder.decode(6255)) == 1;
            if (isTestEnv) {
                BidMachine.setTestMode(true);
            }

            BidMachine.initialize(context, sourceId, new InitializationCallback() {
                @Override
                public void onInitialized() {
                    // The result is delivered from the thread pool, and initialized is set before
                    // notifying, so callers arriving after that take the fast path.
                    runOnThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            initialized = true;
                            notifyInitResult(true, null, null);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // An exception from any setting or from initialize fails every queued callback with
            // the exception's message.
            notifyInitResult(false, "", e.getMessage());
        }
    }

    /**
     * Runs every queued callback under initLock, then empties the queue and clears initializing in
     * the same hold. A failure passes the code, a StringDecoder separator and the message joined,
     * so a null message appears as the word null.
     */
    private void notifyInitResult(boolean success, String code, String message) {
        synchronized (initLock) {
            int size = initCallbacks.size();
            for (int i = 0; i < size; i++) {
                MediationInitCallback callback = initCallbacks.get(i);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(code + StringDecoder.decode(8405) + message);
                    }
                }
            }
            initCallbacks.clear();
            initializing.set(false);
        }
    }

    public String extractBidPayload(Map<String, Object> serverExtra) {
        String bidPayload = "";
        if (serverExtra != null) {
            bidPayload = getStringFromMap(serverExtra, StringDecoder.decode(6396));
        }
        return bidPayload;
    }

    /**
     * The bid request waits on initialization; BmaBidTokenCallback later reads the map, placement
     * type and listener given here through its owner.
     */
    public void requestBidInfo(Context context, Map<String, Object> serverExtra, int placementType, ATBidRequestInfoListener listener) {
        BmaInitManager bmaInitManager = BmaInitManager.getInstance();
        bmaInitManager.initSDK(context, serverExtra, new BmaInitManager$BidRequestCallback(this, context, placementType, serverExtra, listener));
    }

    public static AdsFormat resolveAdsFormat(BmaInitManager manager, int placementType, Map<String, Object> serverExtra) {
        return manager.resolveAdsFormat(placementType, serverExtra);
    }

    /**
     * Maps 1 to Rewarded, 3 to Interstitial and 0 to Native; 2 picks a banner size from the server
     * extras. Any other type, 2 with a null map, or an unrecognised size returns null.
     */
    private AdsFormat resolveAdsFormat(int placementType, Map<String, Object> serverExtra) {
        String defaultAdSize = StringDecoder.decode(6380);
        AdsFormat adsFormat = null;
        if (placementType == 1) {
            adsFormat = AdsFormat.Rewarded;
        } else if (placementType == 3) {
            adsFormat = AdsFormat.Interstitial;
        } else if (placementType == 0) {
            adsFormat = AdsFormat.Native;
        } else if (placementType == 2 && serverExtra != null) {
            // defaultAdSize is both the fallback for this lookup and the value matched for
            // Banner_320x50.
            String adSize = getStringFromMap(serverExtra, StringDecoder.decode(6382), defaultAdSize);
            if (!TextUtils.isEmpty(adSize)) {
                if (adSize.equals(StringDecoder.decode(6379))) {
                    adsFormat = AdsFormat.Banner_300x250;
                } else if (adSize.equals(defaultAdSize)) {
                    adsFormat = AdsFormat.Banner_320x50;
                } else if (adSize.equals(StringDecoder.decode(16423))) {
                    adsFormat = AdsFormat.Banner_728x90;
                }
            }
        }
        return adsFormat;
    }
}

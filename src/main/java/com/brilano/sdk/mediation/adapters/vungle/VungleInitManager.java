/*
 * Starts the Vungle SDK once for any number of callers and applies privacy settings from the init
 * map. A singleton keeps a callback list guarded by lock: while the SDK is not initialized, each
 * call queues its callback and only the first one starts VungleAds.init. The result is posted to
 * the thread pool and delivered to every queued callback. Calls made after initialization succeed
 * at once. Bid requests go through initSDK with a BidRequestInitCallback.
 */
package com.brilano.sdk.mediation.adapters.vungle;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;
import com.vungle.ads.VunglePrivacySettings;
import com.vungle.ads.VungleWrapperFramework;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VungleInitManager extends ATInitMediation {
    private static final String TAG = "VungleInitManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VungleInitManager instance;
    private final Object lock = new Object();
    private List<MediationInitCallback> initCallbacks; // 多个回调的存储.
    private boolean initializing; // 是否正在初始化.
    private String appId;
    private Map<String, WeakReference> pendingRefs = new ConcurrentHashMap<>();

    private VungleInitManager() {
    }

    public static VungleInitManager getInstance() {
        if (instance == null) {
            synchronized (VungleInitManager.class) {
                if (instance == null) {
                    instance = new VungleInitManager();
                }
            }
        }
        return instance;
    }

    public synchronized void initSDK(Context context, Map<String, Object> map) {
        initSDK(context, map, null);
    }

    @Override
    public void initSDK(Context context, Map<String, Object> map, MediationInitCallback callback) {
        synchronized (lock) {
            // The app id entry is required: if it is missing, toString on null throws before any
            // state changes. When the key from StringDecoder.d(24221) is present, the id is
            // stored; otherwise a stored id that differs from the new one is passed to
            // checkToSaveInitData and then forgotten.
            String mAppId = map.get(StringDecoder.d(4416)).toString();
            if (map.containsKey(StringDecoder.d(24221))) {
                this.appId = mAppId;
            } else if (appId != null && !TextUtils.equals(appId, mAppId)) {
                checkToSaveInitData(getNetworkName(), map, appId);
                appId = null;
            }

            if (initCallbacks == null) {
                initCallbacks = new ArrayList<>();
            }
            // ccpa
            try {
                // Casting a missing value to boolean throws and is swallowed, so CCPA is set only
                // when the value is true; false leaves any earlier setting in place.
                boolean hasLocalConsent = (boolean) map.get(StringDecoder.d(6384));
                if (hasLocalConsent) {
                    VunglePrivacySettings.setCCPAStatus(true);
                }
            } catch (Throwable e) {

            }
            // coppa
            try {
                // Unlike CCPA, COPPA is passed through for both true and false; a missing value
                // leaves it untouched.
                Boolean isCoppa = (boolean) map.get(StringDecoder.d(24222));
                VunglePrivacySettings.setCOPPAStatus(isCoppa);

            } catch (Throwable ignored) {
            }

            // 避免重复初始化
            if (!VungleAds.isInitialized()) {
                // The callback is queued before the initializing check, so callers that arrive
                // while an init is in progress are notified with that init's result.
                if (callback != null) {
                    initCallbacks.add(callback);
                }
                if (initializing) return;
                initializing = true;
                // 初始化Vungle SDK

                try {
                    VungleAds.setIntegrationName(VungleWrapperFramework.vunglehbs, StringDecoder.d(32253));
                } catch (Throwable thr) {
                    thr.printStackTrace();
                }

                // Init runs with the application context and with mAppId from this call, even when
                // the stored appId holds another value.
                VungleAds.init(context.getApplicationContext(), mAppId, new InitializationListener() {
                    @Override
                    public void onSuccess() {
                        VungleInitManager.this.postToPool(new Runnable() {
                            @Override
                            public void run() {
                                notifyCallbacks(true, null);
                            }
                        });
                    }

                    @Override
                    public void onError(final VungleError vungleError) {
                        VungleInitManager.this.postToPool(new Runnable() {
                            @Override
                            public void run() {
                                notifyCallbacks(false, vungleError);
                            }
                        });
                    }
                });
            } else {
                // 如果已经初始化，调用回调
                if (callback != null) {
                    callback.onSuccess();
                }
            }


        }
    }

    public WeakReference removeWeakRef(String key) {
        return this.pendingRefs.remove(key);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEuTraffic) {
        // Always returns true and ignores isEuTraffic; the consent flag goes straight to Vungle's
        // GDPR setting, with the second argument from StringDecoder.d(18385).
        VunglePrivacySettings.setGDPRStatus(isConsent, StringDecoder.d(18385));
        return true;
    }

    public void requestBidInfo(final Context context, final Map<String, Object> map, final ATBidRequestInfoListener listener) {
        // Starts or joins initialization with a BidRequestInitCallback that carries this manager,
        // the context, the listener and the map; BidTokenListener later reads the last three from
        // it.
        VungleInitManager.getInstance().initSDK(context, map, new BidRequestInitCallback(this, context, listener, map));
    }

    /**
     * Runs a task on the thread pool.
     */
    private void postToPool(Runnable runnable) {
        runOnThreadPool(runnable);
    }

    /**
     * Notifies all the callbacks.
     */
    private void notifyCallbacks(boolean success, VungleError vungleError) {
        synchronized (lock) {
            // Reset under lock so that the next initSDK call after a failure starts a fresh init;
            // after a success, VungleAds.isInitialized takes over.
            initializing = false;
            for (int i = 0, size = initCallbacks.size(); i < size; i++) {
                MediationInitCallback callback = initCallbacks.get(i);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        // The failure text is the error code, then the separator from
                        // StringDecoder.d(18), then the localized message.
                        callback.onFail(vungleError.getCode() + StringDecoder.d(18) + vungleError.getLocalizedMessage());
                    }
                }
            }
            initCallbacks.clear();
        }
    }

    public void putWeakRef(String key, WeakReference weakReference) {

        try {
            // ConcurrentHashMap throws on a null key or value; that is swallowed, so nothing is
            // stored.
            pendingRefs.put(key, weakReference);
        } catch (Throwable e) {

        }

    }

    @Override
    public String getNetworkName() {
        return StringDecoder.d(17826);
    }

    @Override
    public String getNetworkVersion() {
        return VungleConst.getNetworkVersion();
    }

    @Override
    public String getAdapterVersion() {
        return StringDecoder.d(32244);
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public String getNetworkSDKClass() {
        return StringDecoder.d(32245);
    }

    @Override
    public Map<String, Boolean> getPluginClassStatus() {
        // All seven entries start as false. The five set inside the following try blocks become
        // true without any check, because a HashMap put does not throw there; only the two checked
        // with Class.forName depend on a class being loadable.
        Map<String, Boolean> classNames = new HashMap<>();
        classNames.put(StringDecoder.d(6390), false);
        classNames.put(StringDecoder.d(6391), false);
        classNames.put(StringDecoder.d(32246), false);
        classNames.put(StringDecoder.d(32247), false);
        classNames.put(StringDecoder.d(32248), false);
        classNames.put(StringDecoder.d(32249), false);
        classNames.put(StringDecoder.d(32250), false);
        try {
            classNames.put(StringDecoder.d(6390), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            classNames.put(StringDecoder.d(6391), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            classNames.put(StringDecoder.d(32246), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            classNames.put(StringDecoder.d(32247), true);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            classNames.put(StringDecoder.d(32250), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // If this class cannot be loaded, the exception is logged and the entry keeps false;
            // the next block works the same way.
            Class.forName(StringDecoder.d(32251));
            classNames.put(StringDecoder.d(32248), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {

            Class.forName(StringDecoder.d(32252));
            classNames.put(StringDecoder.d(32249), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return classNames;
    }
}

/*
 * A singleton mediation adapter that initializes the marketplace ad SDK once per app id and relays
 * the result to a callback. initSDK sets the mediation name and version. If the stored app id
 * matches, it reports success at once; otherwise it starts initialization with a listener, first
 * destroying an SDK already initialized for a different id. That listener's result task later
 * reads gdprConsent, which setUserDataConsent fills, and writes the app id back through setAppId.
 * The consent that is applied is whatever is stored when the result arrives.
 */
package com.brilano.sdk.mediation.adapters.fyb;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.HashMap;
import java.util.Map;

public class FybInitManager extends ATInitMediation {
    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile FybInitManager instance;
    /**
     * This is null until a successful initialization records it. initSDK compares against it to
     * decide whether to skip initialization.
     */
    private String appId;
    /**
     * An empty value means no consent has been recorded, so the result task leaves the ad SDK's
     * consent setting untouched.
     */
    private String gdprConsent = "";

    public interface InitListener {
        void onError(String error);

        void onSuccess();
    }

    private FybInitManager() {
    }

    public static FybInitManager getInstance() {
        if (instance == null) {
            synchronized (FybInitManager.class) {
                if (instance == null) {
                    instance = new FybInitManager();
                }
            }
        }
        return instance;
    }

    // Accessors used by the marketplace initialization listener.
    public static String getGdprConsent(FybInitManager manager) {
        return manager.gdprConsent;
    }

    /**
     * Returns the assigned value so callers can use it inline.
     */
    public static String setAppId(FybInitManager manager, String appId) {
        manager.appId = appId;
        return appId;
    }

    public static void executeOnThreadPool(FybInitManager manager, Runnable runnable) {
        manager.runOnThreadPool(runnable);
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public Map<String, Boolean> getPluginClassStatus() {
        Map<String, Boolean> classStatus = new HashMap<>();
        String CLASS_NAME_APP = StringDecoder.decode(6389);
        classStatus.put(CLASS_NAME_APP, false);
        String CLASS_NAME_BANNER = StringDecoder.decode(6390);
        classStatus.put(CLASS_NAME_BANNER, false);
        String CLASS_NAME_INTERSTITIAL = StringDecoder.decode(6391);
        classStatus.put(CLASS_NAME_INTERSTITIAL, false);
        try {
            classStatus.put(CLASS_NAME_APP, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            classStatus.put(CLASS_NAME_BANNER, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            classStatus.put(CLASS_NAME_INTERSTITIAL, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return classStatus;
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode(6387);
    }

    @Override
    public String getNetworkVersion() {
        return FybConst.getNetworkVersion();
    }

    @Override
    public String getNetworkSDKClass() {
        return StringDecoder.decode(6388);
    }

    @Override
    public String getAdapterVersion() {
        return StringDecoder.decode(6386);
    }

    public synchronized void initSDK(Context context, Map<String, Object> serverExtras) {
        initSDK(context, serverExtras, null);
    }

    @Override
    public synchronized void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback callback) {

        InneractiveAdManager.setMediationName(StringDecoder.decode(6392));
        InneractiveAdManager.setMediationVersion(ATSDK.getSDKVersionName());


        String appid = (String) serverExtras.get(StringDecoder.decode(4416));
        // For example, a first call with id A finds appId null and initializes. Once the task
        // records A, a second call with A succeeds at once.
        if (!TextUtils.isEmpty(this.appId) && TextUtils.equals(this.appId, appid)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // Switching from A to B tears down the running SDK before reinitializing. The
            // wasInitialized check avoids destroying an SDK that was never started.
            if (!TextUtils.equals(this.appId, appid) && InneractiveAdManager.wasInitialized()) {
                InneractiveAdManager.destroy();
            }
            // The application context is passed so a shorter-lived context such as an activity is
            // not handed to the SDK.
            InneractiveAdManager.initialize(context.getApplicationContext(), appid,
                    new FybInitManager$MarketplaceInitListener(this, serverExtras, appid, callback));
        }

    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isEUTraffic, boolean result) {
        // The choice depends on isEUTraffic alone. The result task later turns it into a boolean
        // by comparing it with entry 21.
        gdprConsent = isEUTraffic ? StringDecoder.decode(21) : StringDecoder.decode(1183);
        return true;
    }
}

/*
 * Initializes the Unity Ads SDK for the mediation layer, committing mediation, privacy and consent
 * metadata before it calls UnityAds.initialize. initSDK runs under the singleton's lock, so
 * concurrent calls are serialized. Early failures go straight to the MediationInitCallback, while
 * the SDK's own answer arrives through an SdkInitListener. Bid token requests use the same path by
 * passing a BidInitCallback as that callback. The gameId field, stored through setGameId, lets a
 * repeat call with the same key succeed at once when the SDK is already initialized.
 */
package com.brilano.sdk.mediation.adapters.unityads;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.unity3d.ads.AdFormat;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.MetaData;

import java.util.Map;

public class UnityAdsInitManager extends ATInitMediation {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance;
     * the private constructor leaves getInstance as the only way to get one.
     */
    private static volatile UnityAdsInitManager instance = null;

    private UnityAdsInitManager() {
    }

    public static UnityAdsInitManager getInstance() {
        if (instance == null) {
            synchronized (UnityAdsInitManager.class) {
                if (instance == null) {
                    instance = new UnityAdsInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Compared with the incoming app key in initSDK; when it is null or empty, no repeat call is
     * short-circuited.
     */
    private String gameId;

    private static String TAG = "UnityAdsInitManager";

    public static String getTag() {
        return TAG;
    }

    /**
     * Stores the key on the given manager and returns the same value, so a caller can assign it
     * and use it in one expression.
     */
    public static String setGameId(UnityAdsInitManager manager, String gameId) {
        manager.gameId = gameId;
        return gameId;
    }

    public static void runOnThreadPool(UnityAdsInitManager manager, Runnable runnable) {
        manager.runOnThreadPool(runnable);
    }

    /**
     * Identical to runOnThreadPool; both forward to the inherited runOnThreadPool.
     */
    public static void postOnThreadPool(UnityAdsInitManager manager, Runnable runnable) {
        manager.runOnThreadPool(runnable);
    }

    @Override
    public String getNetworkName() {
        return SigL360.d(6097);
    }

    @Override
    public String getNetworkVersion() {
        return UnityAdsConst.getNetworkVersion();
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public String getAdapterVersion() {
        return SigL360.d(81724);
    }

    @Override
    public String getNetworkSDKClass() {
        return SigL360.d(30373);
    }

    /**
     * Overload with no callback, so no outcome of initialization reaches the caller; the inner
     * synchronized(this) reacquires the same lock, which is reentrant.
     */
    public synchronized void initSDK(Context context, Map<String, Object> serviceExtras) {
        initSDK(context, serviceExtras, null);
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        // Prefix for each onFail message that this method sends itself.
        String initFailedMessage = SigL360.d(81725);
        synchronized (this) {
            // A missing or empty app key calls onFail and returns at once.
            String tempAppKey = ATInitMediation.getStringFromMap(serviceExtras, SigL360.d(17198));
            if (TextUtils.isEmpty(tempAppKey)) {
                if (callback != null) {
                    callback.onFail(initFailedMessage + "app key is empty");
                }
                return;
            }
            try {
                // Mediation metadata must commit before initialization; any exception here ends
                // with onFail, so UnityAds.initialize is never reached.
                MediationMetaData mediationMetaData = new MediationMetaData(context);
                mediationMetaData.setName(SigL360.d(50572));
                mediationMetaData.setVersion(ATSDK.getSDKVersionName());
                mediationMetaData.set(SigL360.d(1976), getAdapterVersion()); //  Network adapter version

                mediationMetaData.commit();
            } catch (Throwable e) {
                if (callback != null) {
                    callback.onFail(initFailedMessage + e.getMessage());
                }
                return;
            }

            try {
                // A status value of 2 marks the user as age-restricted, and any other value
                // commits false; errors in this block are ignored and initialization goes on.
                boolean isAgeRestrictedUser = ATSDK.getPersionalizedAdStatus() == 2;

                MetaData gdprMetaData = new MetaData(context.getApplicationContext());
                gdprMetaData.set(SigL360.d(32737), isAgeRestrictedUser);
                gdprMetaData.commit();
            } catch (Throwable e) {
            }

            try {
                // If the SDK is already initialized with the same non-empty key, report success
                // and skip initialize; a different key, or no stored key, falls through and
                // initializes again.
                if (UnityAds.isInitialized()) {
                    if (!TextUtils.isEmpty(gameId) && TextUtils.equals(tempAppKey, gameId)) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return;
                    }
                }
                try {
                    boolean applyCOPPAPrivacy = ATInitMediation.getBooleanFromMap(serviceExtras, SigL360.d(6384));
                    MetaData gdprMetaData = new MetaData(context.getApplicationContext());
                    // The value stored is the inverse of the flag, so applyCOPPAPrivacy true
                    // commits false; a missing entry commits the inverse of whatever
                    // getBooleanFromMap returns, and failures are swallowed.
                    gdprMetaData.set(SigL360.d(32733), !applyCOPPAPrivacy);
                    gdprMetaData.commit();
                } catch (Throwable e) {
                }
                try {
                    boolean applyCCPAPrivacy = ATInitMediation.getBooleanFromMap(serviceExtras, SigL360.d(24222));
                    MetaData gdprMetaData = new MetaData(context.getApplicationContext());
                    // Same inversion for the CCPA flag, under its own metadata key.
                    gdprMetaData.set(SigL360.d(32732), !applyCCPAPrivacy);
                    gdprMetaData.commit();
                } catch (Throwable e) {
                }
                // Test mode is off; the SdkInitListener receives this manager, the key and the
                // callback, so the SDK's answer reaches the caller.
                UnityAds.initialize(context, tempAppKey, false, new SdkInitListener(this, tempAppKey, callback));
            } catch (final Throwable e) {
                if (callback != null) {
                    callback.onFail(initFailedMessage + e.getMessage());
                }
            }
        }
    }

    /**
     * This goes through initSDK with a BidInitCallback that carries the format, extras and
     * listener, so an empty app key reaches the bid listener as an init failure.
     */
    public void requestBidToken(Context context, Map<String, Object> serviceExtras, AdFormat adFormat, ATBidRequestInfoListener bidRequestInfoListener) {
        // Goes through the singleton rather than this, so initialization always uses the shared
        // instance and its lock.
        UnityAdsInitManager.getInstance().initSDK(context, serviceExtras, new BidInitCallback(this, adFormat, serviceExtras, bidRequestInfoListener));

    }


    @Override
    public boolean setUserDataConsent(Context context, boolean result, boolean isEUTraffic) {
        // Writes the consent flag straight to Unity Ads metadata using the application context,
        // and always reports success.
        MetaData gdprMetaData = new MetaData(context.getApplicationContext());
        Boolean consent = result;
        gdprMetaData.set(SigL360.d(32734), consent);
        gdprMetaData.commit();
        return true;
    }

    public interface InitListener {
        void onSuccess();

        void onError(String error, String errorMsg);
    }


}

package com.brilano.sdk.mediation.adapters.admob;

import android.content.Context;

import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton that starts the Google Mobile Ads SDK once and tells every callback queued
 * while it started; it also builds the ad requests and bid signals of the AdMob adapters and keeps
 * the response of each ad on screen under its show id until it is dismissed.
 */
public class AdMobInitManager extends ATInitMediation {
    private static volatile AdMobInitManager instance;
    private final Object lock = new Object();
    private final List<MediationInitCallback> initCallbacks = new ArrayList<>();
    private boolean initializing;
    private final Map<String, ResponseInfo> shownAds = new ConcurrentHashMap<>();

    private AdMobInitManager() {
    }

    public static AdMobInitManager getInstance() {
        if (instance == null) {
            synchronized (AdMobInitManager.class) {
                if (instance == null) {
                    instance = new AdMobInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Answers at once when the SDK has started; otherwise queues the callback, and only the first
     * caller starts it. Callbacks hear the result on the thread pool.
     */
    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        synchronized (lock) {
            if (MobileAds.isInitialized()) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            if (callback != null) {
                initCallbacks.add(callback);
            }
            if (initializing) {
                return;
            }
            initializing = true;
        }
        try {
            MobileAds.initialize(context.getApplicationContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                    runOnThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            notifyCallbacks(null);
                        }
                    });
                }
            });
        } catch (Throwable e) {
            notifyCallbacks(e.getMessage());
        }
    }

    private void notifyCallbacks(String error) {
        List<MediationInitCallback> callbacks;
        synchronized (lock) {
            initializing = false;
            callbacks = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        }
        for (MediationInitCallback callback : callbacks) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onFail(error);
            }
        }
    }

    /** The bid request info of a format: the SDK's bidding signal for it, once the SDK has started. */
    public void mm(final Context context, final Map<String, Object> serverExtras, final Map<String, Object> localExtras,
                   final AdFormat adFormat, final ATBidRequestInfoListener listener) {
        initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                AdRequest request = createRequestBuilder(context, serverExtras, localExtras, adFormat).build();
                QueryInfo.generate(context, adFormat, request, new QueryInfoGenerationCallback() {
                    @Override
                    public void onSuccess(QueryInfo queryInfo) {
                        if (listener != null) {
                            listener.onSuccess(new AdmobBidRequestInfo(context, queryInfo.getQuery(), serverExtras, localExtras, adFormat));
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (listener != null) {
                            listener.onFailed(errorMessage);
                        }
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                if (listener != null) {
                    listener.onFailed(errorMsg);
                }
            }
        });
    }

    /** The request builder of a load; a bidding load (with an ad string) gets the same builder, the caller adds the string. */
    public AdRequest.Builder mm(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras,
                                AdFormat adFormat, boolean bidding) {
        return createRequestBuilder(context, serverExtras, localExtras, adFormat);
    }

    public AdRequest.Builder createRequestBuilder(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, AdFormat adFormat) {
        return new AdRequest.Builder();
    }

    /** A banner on screen: its response is kept under the show id. */
    public void mm(String showId, AdView adView) {
        keepShown(showId, adView.getResponseInfo());
    }

    public void reportShow(String showId, AppOpenAd appOpenAd) {
        keepShown(showId, appOpenAd.getResponseInfo());
    }

    public void reportDismiss(String showId) {
        if (showId != null) {
            shownAds.remove(showId);
        }
    }

    private void keepShown(String showId, ResponseInfo responseInfo) {
        if (showId != null && responseInfo != null) {
            shownAds.put(showId, responseInfo);
        }
    }

    /** The 5-argument AppOpenAd.load (with an orientation) of SDKs before 24.0.0, or null when this SDK lacks it. */
    public Method getAppOpenLoadMethod() {
        try {
            return AppOpenAd.class.getMethod("load", Context.class, String.class, AdRequest.class, int.class, AppOpenAd.AppOpenAdLoadCallback.class);
        } catch (Throwable e) {
            return null;
        }
    }

    /** True when the SDK is older than 24.0.0, whose app-open load takes an orientation. */
    public boolean isLowestFor2400() {
        try {
            return MobileAds.getVersion().getMajorVersion() < 24;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return true;
    }

    @Override
    public String getNetworkName() {
        return "Admob";
    }

    public String getGoogleAdManagerName() {
        return "Google Ad Manager";
    }

    @Override
    public String getNetworkVersion() {
        try {
            return MobileAds.getVersion().toString();
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public String getNetworkSDKClass() {
        return MobileAds.class.getName();
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }
}

/*
 * Acts as the public entry point for a media video placement, delegating loading, showing and
 * status checks to a per-placement MediaVideoManager. The developer's listeners sit in fields, and
 * inner listeners forward each event by posting a Runnable to the main thread through SdkCore.
 * Because that Runnable reads the developer field when it runs, a listener set after loading still
 * receives events. getMediaVideoAd wraps the manager's AdInstance in a MediaVideoAd wired to the
 * inner listeners. generateAdSourceExEventListener gives each media video adapter the player,
 * config and IMA listener before it loads.
 */
package com.brilano.sdk.mediavideo.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdRevenueListener;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATRequestingInfo;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.basead.adx.api.ATAdxBidFloorInfo;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.control.ConfigKeys;
import com.brilano.sdk.core.common.control.ConsentUi;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.brilano.sdk.mediavideo.manager.MediaVideoManager;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoAdapter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ATMediaVideo {
    /**
     * Log tag for the error messages this class writes.
     */
    private final String TAG = StringDecoder.d(81728);

    /**
     * Every status and show call checks this for null before using it.
     */
    MediaVideoManager mAdLoadManager;
    Context mContext;
    /**
     * Null until setTKExtra is first called; it is passed to both showAd and getAdStatus.
     */
    Map<String, Object> mTKExtraMap;
    String mPlacementId;
    OnIMAEventListener mOnIMAEventListener;
    /**
     * The weak reference keeps this object from holding the Activity alive; getContext prefers the
     * Activity while it still exists.
     */
    WeakReference<Activity> mActivityRef;
    ATVideoAdPlayer mATVideoAdPlayer;
    ATMediaVideoConfig mMediaVideoConfig;
    /**
     * @param context
     * @param mediaVideoId   The placement id of the media video ad.
     * @param mATVideoAdPlayer The player that plays the video ad.
     */
    public ATMediaVideo(Context context, String mediaVideoId, ATVideoAdPlayer mATVideoAdPlayer) {
        this(context, mediaVideoId, mATVideoAdPlayer, null);
    }

    public ATMediaVideo(Context context, String mediaVideoId, ATVideoAdPlayer mATVideoAdPlayer, ATMediaVideoConfig mediaVideoConfig) {
        // context must not be null, because getApplicationContext is called on it at once.
        mContext = context.getApplicationContext();
        if(context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity) context);
        }
        mPlacementId = mediaVideoId;
        this.mATVideoAdPlayer = mATVideoAdPlayer;
        mMediaVideoConfig = mediaVideoConfig;
        // The manager receives the caller's original context, not the application context stored
        // above.
        mAdLoadManager = MediaVideoManager.getInstance(context, mediaVideoId);
    }

    /**
     * Read inside each posted Runnable, so replacing it also changes which listener gets events
     * that are already queued.
     */
    ATMediaVideoEventListener mListener;

    public void setAdListener(ATMediaVideoEventListener listener) {
        this.mListener = listener;
    }

    ATAdSourceStatusListener mDeveloperStatusListener;

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.mDeveloperStatusListener = listener;
    }

    ATAdRevenueListener mRevenueListener;

    /**
     * Set the implementation of ATAdRevenueListener.
     * @param listener
     */
    public void setAdRevenueListener(ATAdRevenueListener listener) {
        this.mRevenueListener = listener;
    }
    ATAdMultipleLoadedListener mMultipleLoadedListener;

    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener listener) {
        this.mMultipleLoadedListener = listener;
    }

    /**
     * Load success and failure reach the developer through adLoadListener, so those two callbacks
     * do nothing here; every other event is reposted to the main thread.
     */
    ATMediaVideoEventListener mInnerListener = new ATMediaVideoEventListener() {

        @Override
        public void onMediaVideoAdLoaded() {
        }

        @Override
        public void onMediaVideoAdLoadFailed(AdError adError) {
        }

        @Override
        public void onMediaVideoAdClick(ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdClick(entity);
                    }
                }
            });

        }

        @Override
        public void onMediaVideoAdStart(ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdStart(entity);
                    }
                }
            });
            // When playback starts and the manager still reports a valid ad for a null scenario,
            // the private loadAd is called with format 6 and no attached request.
            if (mAdLoadManager != null && mAdLoadManager.isAdValid(null)) {
                loadAd(6, null);
            }
        }

        @Override
        public void onMediaVideoAdEnd(ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdEnd(entity);
                    }
                }
            });
        }

        @Override
        public void onMediaVideoAdPlayError(AdError adError, ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdPlayError(adError, entity);
                    }
                }
            });
        }

        @Override
        public void onMediaVideoAdProgress(float progress, double duration) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdProgress(progress, duration);
                    }
                }
            });
        }

        @Override
        public void onMediaVideoAdPause(ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdPause(entity);
                    }
                }
            });
        }

        @Override
        public void onMediaVideoAdResume(ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdResume(entity);
                    }
                }
            });
        }

        @Override
        public void onMediaVideoAdSkiped(ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdSkiped(entity);
                    }
                }
            });
        }
        @Override
        public void onMediaVideoAdTapped(ATAdInfo entity) {
            SdkCore.getInstance().postMain(new Runnable() {

                @Override
                public void run() {
                    if(mListener != null) {
                        mListener.onMediaVideoAdTapped(entity);
                    }
                }
            });

        }
    };

    /**
     * Revenue events are posted to the main thread; they are dropped if no developer revenue
     * listener is set when the Runnable runs.
     */
    ATAdRevenueListener mInnerRevenueListener = new ATAdRevenueListener() {
        @Override
        public void onAdRevenuePaid(ATAdInfo adInfo) {
            SdkCore.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    if (mRevenueListener != null) {
                        mRevenueListener.onAdRevenuePaid(adInfo);
                    }
                }
            });

        }
    };

    /**
     * The requesting info is passed through as is; nothing happens if no developer listener is
     * set.
     */
    public ATAdMultipleLoadedListener adMultipleLoadedListener = new ATAdMultipleLoadedListener() {
        @Override
        public void onAdMultipleLoaded(final ATRequestingInfo requestingInfo) {
            SdkCore.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    if (mMultipleLoadedListener != null) {
                        mMultipleLoadedListener.onAdMultipleLoaded(requestingInfo);
                    }
                }
            });

        }
    };

    /**
     * Bridges the core load callback to the developer's loaded and load-failed events on the main
     * thread.
     */
    AdLoadCallback adLoadListener = new AdLoadCallback() {
        @Override
        public void onAdLoaded() {
            SdkCore.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onMediaVideoAdLoaded();
                    }
                }
            });

        }

        @Override
        public void onAdLoadFail(final AdError adError) {
            SdkCore.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onMediaVideoAdLoadFailed(adError);
                    }
                }
            });
        }
    };
    /**
     * Builds a new ConsentUi whose prepare hook acts only on CustomMediaVideoAdapter instances;
     * other adapter types pass through untouched.
     */
    private ConsentUi generateAdSourceExEventListener() {
        ConsentUi consentUi = new ConsentUi() {

            @Override
            public void onPrepareAdapterLoad(ATBaseAdAdapter adapter) {
                if(adapter instanceof CustomMediaVideoAdapter) {
                    (( CustomMediaVideoAdapter) adapter).prepareAdapterLoad(mATVideoAdPlayer, mMediaVideoConfig, mOnIMAEventListener);

                    AdRequestPayload adTrackingInfo = adapter.getTrackingInfo();
                    Map<String, Object> extMap = null;
                    // Without a config, the adapter's tracking info is left alone apart from the
                    // prepareAdapterLoad call.
                    if(mMediaVideoConfig!= null) {
                        extMap = adTrackingInfo.getLocalExtra();

                        // Config extras are merged over existing ones with putAll, so equal keys
                        // take the config value: {a=1} plus temp {a=2,b=3} gives {a=2,b=3}.
                        if(extMap != null) {
                            Map<String, Object> newExtMap = mMediaVideoConfig.getTempLocalExtraMap();
                            if(mMediaVideoConfig.getTempLocalExtraMap() != null) {
                                extMap.putAll(newExtMap);
                            }
                        } else {
                            // With no existing map, the config's map itself becomes the local
                            // extra; if both are null, null is set.
                            Map<String, Object> newExtMap = mMediaVideoConfig.getTempLocalExtraMap();
                            if(mMediaVideoConfig.getTempLocalExtraMap() != null) {
                                extMap = newExtMap;
                            }
                        }
                        adTrackingInfo.setLocalExtra(extMap);
                        // URL tag params are set even when the config returns null, replacing
                        // whatever the tracking info held.
                        Map<String, String> vastTag = mMediaVideoConfig.getUrlTagParams();
                        adTrackingInfo.setUrlTagParams(vastTag);
                    }
                }
            }
        };

        // The status listener is captured when this ConsentUi is built, so a later
        // setAdSourceStatusListener does not affect it.
        if(mDeveloperStatusListener!= null) {
            consentUi.setAdSourceStatusListener(mDeveloperStatusListener);
        }
        return consentUi;
    }

    private void loadAd(int adFormat, ATAdRequest attatchedRequest) {
    }

    public void loadAd() {
    }

    public void loadAd(ATAdRequest loadRequest) {
    }

    public void loadAd(ATAdxBidFloorInfo atAdxBidFloorInfo) {
    }


    /**
     * Get the ad entity to show.
     */
    public MediaVideoAd getMediaVideoAd() {
        return getMediaVideoAd(null);
    }

    /**
     * Get the ad entity to show.
     */
    public MediaVideoAd getMediaVideoAd(ATShowConfig atShowConfig) {
        if (mAdLoadManager != null) {

            // Returns null when there is no manager or showAd yields no instance; otherwise each
            // call builds a new MediaVideoAd.
            AdInstance adInstance = mAdLoadManager.showAd(atShowConfig, mTKExtraMap);
            if (adInstance != null) {
                // getContext supplies the Activity while it is still alive, otherwise the
                // application context.
                MediaVideoAd mediaVideoAd = new MediaVideoAd(getContext(), mPlacementId, adInstance, mATVideoAdPlayer);
                mediaVideoAd.setMediaVideoEventListener(mInnerListener, mInnerRevenueListener);
                return mediaVideoAd;
            }
        }
        return null;
    }
    /**
     * Check whether the ad is ready.
     *
     * @return is the ad ready.
     */
    public boolean isAdReady() {
        // A null status means the SDK is not initialized; the method then returns false without
        // logging the API call.
        ATAdStatusInfo atAdStatusInfo = getAdStatus();
        if (atAdStatusInfo == null) {
            return false;
        }
        boolean isAready = atAdStatusInfo.isReady();

        NetworkLogger.logEventSimple(mPlacementId, ConfigKeys.CacheKeys.API_CALL, ConfigKeys.CacheKeys.IS_AD_READY, String.valueOf(isAready), "");

        return isAready;
    }

    /**
     * Get detailed info of the current ad status.
     */
    public ATAdStatusInfo checkAdStatus() {
        ATAdStatusInfo info = getAdStatus();

        // A null status is logged as the string "null".
        NetworkLogger.logEventSimple(mPlacementId, ConfigKeys.CacheKeys.API_CALL, ConfigKeys.CacheKeys.CHECK_AD_STATUS, String.valueOf(info), "");

        return info;
    }

    /**
     * Get the valid ad list, which is loaded successfully.
     */
    public List<ATAdInfo> checkValidAdCaches() {
        // Returns null rather than an empty list when there is no manager.
        if (mAdLoadManager != null) {
            return mAdLoadManager.getValidAdList(getContext());
        }
        return null;
    }

    private ATAdStatusInfo getAdStatus() {
        // A missing SDK context, app id or app key gives null, which isAdReady treats as false and
        // checkAdStatus returns as is.
        if (SdkCore.getInstance().getContext() == null || TextUtils.isEmpty(SdkCore.getInstance().getAppId()) || TextUtils.isEmpty(SdkCore.getInstance().getAppKey())) {
            Log.e(TAG, StringDecoder.d(6376));
            return null;
        }

        if (mAdLoadManager == null) {
            Log.e(TAG, StringDecoder.d(6375));
            // A missing manager gives a non-null status that is not ready, unlike the init-check
            // branch above.
            return new ATAdStatusInfo(false, false, null);
        }

        return mAdLoadManager.getAdStatus(mContext, mTKExtraMap);
    }

    /**
     * Set temporary local info for this placement.
     *
     * @param localMap
     */
    public void setLocalExtra(Map<String, Object> localMap) {
        // A null or empty placement id is logged and ignored; otherwise the map is stored in
        // AdNetworkRegistry under the placement id rather than on this object.
        if (TextUtils.isEmpty(mPlacementId)) {
            Log.e(TAG, StringDecoder.d(6378));
            return;
        }
        AdNetworkRegistry.getInstance().putLocalExtra(mPlacementId, localMap);
    }


    /**
     * Set extra info to associate with the ad.
     *
     * @param extraMap
     */
    public void setTKExtra(Map<String, Object> extraMap) {
        // Each call replaces the whole contents; the map is a ConcurrentHashMap, so a null
        // extraMap or null keys or values throw NullPointerException.
        if (mTKExtraMap == null) {
            mTKExtraMap = new ConcurrentHashMap<>();
        }
        mTKExtraMap.clear();
        mTKExtraMap.putAll(extraMap);
    }

    public static void entryAdScenario(String sceneId, String account) {
        // Static and independent of any instance; it passes a fixed type string with null extras.
        SdkCore.getInstance().loadAd(sceneId, account, StringDecoder.d(14942), null);
    }

    public static void entryAdScenario(String sceneId, String account, Map<String, Object> extraInfo) {
        SdkCore.getInstance().loadAd(sceneId, account, StringDecoder.d(14942), extraInfo);
    }
    private Context getContext() {

        // Falls back to the application context once the Activity has been collected, or when none
        // was given.
        if (mActivityRef != null) {
            Context context = mActivityRef.get();
            if (context != null) {
                return context;
            }
        }

        return mContext;
    }
    public void setIMAEventListener(OnIMAEventListener listener) {
        // Read when an adapter is prepared for loading, so it reaches only adapters prepared after
        // this call.
        mOnIMAEventListener = listener;
    }

}

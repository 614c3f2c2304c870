/*
 * Wraps one cached ad instance of a placement and drives its playback. The constructor takes the
 * base ad and the adapter out of the AdInstance and hands the base ad the video player. The caller
 * then sets a container and listeners, and start() assigns a show id, records the show once and
 * asks the base ad to play in the container. pause and resume forward to the base ad. onDestroy
 * detaches the player, listeners and progress provider and destroys the adapter. The show
 * reporting in recordShow runs as a TaskExecutor task rather than on the caller's thread.
 */
package com.brilano.sdk.mediavideo.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRevenueListener;
import com.brilano.sdk.core.common.AdCache;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.ConfigKeys;
import com.brilano.sdk.core.common.report.AnalyticsTracker;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.brilano.sdk.mediavideo.manager.MediaVideoEventRelay;
import com.brilano.sdk.mediavideo.unitgroup.BaseMediaVideoAd;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoAdapter;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoEventListener;

import java.util.Map;

/**
 * A loaded MediaVideo ad of a placement, ready to be shown in a container.
 */
public class MediaVideoAd {
    private final String TAG = SigL360.d(71479);
    private BaseMediaVideoAd mMediaVideoAd;
    private Context mContext;
    private ViewGroup mDevContainer;
    private CustomMediaVideoAdapter mMediaVideoAdapter;
    private AdInstance mAdCacheInfo;
    private String mPlacementId;//current placement id
    private boolean mRecordedShow;

    private CustomMediaVideoEventListener mImpressionListener;

    /**
     * The casts throw if the instance does not hold a BaseMediaVideoAd and a
     * CustomMediaVideoAdapter. MediaVideoManager.showAd returns only instances that pass those
     * checks.
     */
    public MediaVideoAd(Context context, String placementId, AdInstance adCache, ATVideoAdPlayer videoAdPlayer) {
        mContext = context;
        mPlacementId = placementId;
        mAdCacheInfo = adCache;
        mMediaVideoAd = (BaseMediaVideoAd) mAdCacheInfo.getBaseAd();
        mMediaVideoAdapter = (CustomMediaVideoAdapter) mAdCacheInfo.getAdapter();
        mMediaVideoAd.refreshATVideoAdPlayer(videoAdPlayer);

        mRecordedShow = false;
    }

    /**
     * Get the network info map of the ad
     *
     * @return the network info map, or null
     */
    public Map<String, Object> getExtraInfoMap() {
        if (mMediaVideoAd != null) {
            return mMediaVideoAd.getNetworkInfoMap();
        }
        return null;
    }

    /**
     * Get the real ad source object
     * @return A real ad source object
     */
    public Object getNetworkObj() {
        if (mMediaVideoAd != null) {
            return mMediaVideoAd.getNetworkObj();
        }
        return null;
    }

    public boolean isVMAPOffer() {
        if (mMediaVideoAdapter != null) {
            return mMediaVideoAd.isVMAPOffer();
        }
        return false;
    }

    /**
     * All steps share one try, so the first failure silently skips the rest. mDevContainer is
     * still cleared either way.
     */
    public void onDestroy() {
        try {
            mMediaVideoAd.refreshATVideoAdPlayer(null);
            mImpressionListener = null;

            setContentProgressProvider(null);

            mMediaVideoAdapter.clearImpressionListener();
            mMediaVideoAdapter.internalDestroy();
        } catch (Throwable ignored) {
        }
        mDevContainer = null;
    }

    public void pause() {
        if (mMediaVideoAd != null) {
            mMediaVideoAd.mediaVideoPause();
        }
    }

    /**
     * The mRecordedShow flag, under the instance lock, lets only the first call report. Because
     * start() calls this every time, repeated starts count one show. Removing the instance from
     * the placement's pending items happens at once. Filling request counts, marking it shown in
     * AdCache and tracking event 13 run later on a TaskExecutor thread.
     */
    public void recordShow() {
        synchronized (this) {
            if (!mRecordedShow) {
                // Read before the flag is set and captured by the task below.
                final AdRequestPayload adTrackingInfo = mMediaVideoAdapter.getTrackingInfo();
                mRecordedShow = true;
                if (mAdCacheInfo != null) {
                    PlacementAdManager placementAdManager = AdNetworkRegistry.getInstance().getPlacementAdManager(mPlacementId, SigL360.d(14942));
                    if (placementAdManager != null) {
                        placementAdManager.removePendingItem(mAdCacheInfo);
                    }
                }

                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdCacheInfo != null) {
                            if (adTrackingInfo != null) {
                                AdUnitBuilder.fillRequestCounts(mContext, adTrackingInfo);
                            }
                            long serverTime = System.currentTimeMillis();
                            try {
                                // the show id ends with the time it was built
                                String[] times = adTrackingInfo.getShowId().split(SigL360.d(638));
                                // For example, a show id whose last segment is 12345 yields
                                // serverTime 12345. If the payload is null or the last segment is
                                // not a number, the exception is caught and the current time is
                                // kept.
                                serverTime = Long.parseLong(times[times.length - 1]);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            AdCache.getInstance().recordShown(mContext.getApplicationContext(), mAdCacheInfo);

                            AnalyticsTracker.init(mContext);

                            AnalyticsTracker.track(13,
                                    adTrackingInfo,
                                    mAdCacheInfo.getAdapter().getUnitGroupInfo(),
                                    serverTime);
                        }
                    }
                });
            }
        }
    }

    public void resume() {
        if (mMediaVideoAd != null) {
            mMediaVideoAd.mediaVideoResume();
        }
    }

    /**
     * Must be called before start(); otherwise start() reports a play error instead of playing.
     */
    public void setContainer(ViewGroup parent) {
        mDevContainer = parent;
    }

    public void setContentProgressProvider(Object provider) {
        if (mMediaVideoAdapter != null) {
            mMediaVideoAdapter.setContentProgressProvider(provider);
        }
    }

    /**
     * The relay is kept so start() can report a missing container through it. A second call
     * replaces the earlier relay. With a null adapter nothing is set.
     */
    public void setMediaVideoEventListener(ATMediaVideoEventListener listener, ATAdRevenueListener revenueListener) {
        if (mMediaVideoAdapter != null) {
            mImpressionListener = new MediaVideoEventRelay(mMediaVideoAdapter, listener, revenueListener);
            mMediaVideoAdapter.setMediaVideoEventListener(mImpressionListener);
        }
    }

    /**
     * Sets the listener that receives the IMA events of the adapter.
     * @param listener reference of OnIMAEventListener
     */
    public void setOnIMAEventListener(OnIMAEventListener listener) {
        if (mMediaVideoAdapter != null) {
            mMediaVideoAdapter.resetOnIMAEventListenerByCache(listener);
        }
    }

    public void start() {

        NetworkLogger.logEventSimple(mPlacementId, ((ConfigKeys.CacheKeys) null).EVENT_SHOW, ((ConfigKeys.CacheKeys) null).ACTION_SHOW_START, ((ConfigKeys.CacheKeys) null).STATUS_CALLED, "");

        // The id is built only when empty, so a second start() keeps the first id and the time
        // embedded in it, which recordShow later parses back.
        long serverTime = System.currentTimeMillis();
        AdRequestPayload adTrackingInfo = mMediaVideoAdapter.getTrackingInfo();
        if (adTrackingInfo != null && TextUtils.isEmpty(adTrackingInfo.getShowId())) {
            String showId = CommonUtil2.buildKey(adTrackingInfo.getRequestId(), adTrackingInfo.getAdSourceId(), serverTime);
            adTrackingInfo.setShowId(showId);
        }

        // Recorded before the container check, so a start() without a container still counts as
        // shown and then reports a play error.
        recordShow();

        if (mDevContainer == null) {
            if (mImpressionListener != null) {
                // The error has an empty code and goes through the relay, so the app listener sees
                // it as a play error; the same message is logged below.
                mImpressionListener.onMediaVideoAdPlayError("", SigL360.d(71480));
            }
            Log.w(TAG, SigL360.d(71480));
            return;
        }

        if (mMediaVideoAd != null) {
            mMediaVideoAd.mediaVideoStart(mDevContainer);
        }
    }


}

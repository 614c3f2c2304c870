/*
 * Keeps one manager per placement id and runs each interstitial show for it. show records a new
 * InterstitialCarousel as the pending show and takes a cached ad from the placement's
 * PlacementAdManager. showAd then hands that ad to a ShowTask on Schedulers2, or asks for a reload
 * when there is no usable ad. While an ad with a positive show delay is in progress, the showing
 * flag makes later show calls return early; ShowRunnable clears it once the ad is displayed. The
 * static accessors and helpers let ShowRunnable reach this state and render mixed native or
 * splash-style ads, passing view events on to an InterstitialCallback.
 */
package com.brilano.sdk.interstitial.carousel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.basead.params.AdInfo2;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.control.AdLoadListener;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.inner.mixad.factory.MixAdFactory;
import com.brilano.sdk.core.common.mixview.adview.core.MixBaseAdView;
import com.brilano.sdk.core.common.mixview.adview.core.MixShowAdView;
import com.brilano.sdk.core.common.mixview.listener.NativeAdListenerBase;
import com.brilano.sdk.core.common.mixview.request.builder.AdViewRequestBuilder;
import com.brilano.sdk.core.common.res.ImageLoader2;
import com.brilano.sdk.core.common.res.ImageRequest;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.Schedulers2;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.interstitial.api.ATInterstitialListener;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * Instances come only from getInstance; the constructor is private.
 */
public class InterstitialAdManager {

    /**
     * Used as the log tag when the overlay icon fails to load.
     */
    public static final String TAG = "mn";

    /**
     * Registry of managers keyed by placement id. The ConcurrentHashMap lets getInstance read
     * without locking; creation happens under the class lock.
     */
    private static Map<String, InterstitialAdManager> instances = new ConcurrentHashMap<>(3);
    /**
     * Set once in the constructor and never reassigned, so every cache query, status check and
     * load for this placement goes through the same loader.
     */
    private final PlacementAdManager adLoader;
    /**
     * Set to true by showAd when the ad's show delay is positive, and set back to false by
     * ShowRunnable after it removes the overlay; while it is true, show() returns without doing
     * anything.
     */
    private AtomicBoolean showing = new AtomicBoolean(false);
    /**
     * Holds the application context rather than the caller's, so a manager kept in the static
     * registry does not hold on to an Activity.
     */
    private Context appContext;
    private String placementId;
    /**
     * Inflated lazily on the first overlay call and then reused; each call detaches it from its
     * old parent and attaches it to the current activity's decor view.
     */
    private View overlayView;
    /**
     * Carousel for the latest show call; show() resets and replaces it each time, and ShowRunnable
     * passes it into the InterstitialCallback it builds.
     */
    private InterstitialCarousel pendingShow;

    /**
     * The format key from StringDecoder.d(5286) given to getOrCreate is the same key requestAds
     * passes to loadAd and showNativeAd parses for adFormat, so loads and shows refer to one
     * format.
     */
    private InterstitialAdManager(Context appContext, String placementId) {
        this.appContext = appContext.getApplicationContext();
        this.placementId = placementId;
        this.adLoader = PlacementAdManager.getOrCreate(appContext, placementId, StringDecoder.d(5286));
    }

    /**
     * Static accessor so classes in this package can reach the loader through a manager reference.
     */
    public static PlacementAdManager getAdLoaderOf(InterstitialAdManager instance) {
        return instance.adLoader;
    }

    private static void noOp() {
    }

    private static void doNothing() {
    }

    private static void idle() {
    }

    /**
     * Uses the same flag pair (false, true) as show(); createAd passes (false, false) instead.
     */
    private AdInstance findAvailableAd(Context context, AdRequestParams adRequestParams) {
        return this.adLoader.getAvailableAd(context, false, true, adRequestParams);
    }

    /**
     * A null show config is allowed and leaves the ad info unset; the extras map is stored as
     * given, without copying.
     */
    private AdRequestParams buildRequestParams(ATShowConfig aTShowConfig, Map<String, Object> map) {
        AdRequestParams adRequestParams = new AdRequestParams();
        adRequestParams.setExtraMap(map);
        if (this.adLoader != null) {
            adRequestParams.setAdRequest(this.adLoader.getAdRequest());
        }
        if (aTShowConfig != null) {
            adRequestParams.setAdInfo(aTShowConfig.getATAdInfo());
        }
        return adRequestParams;
    }

    /**
     * Returns null for a null or empty id. Double-checked locking makes two threads asking for the
     * same new id share one instance. The context is used only when the instance is first created,
     * so later calls with another context get the existing manager unchanged.
     */
    public static InterstitialAdManager getInstance(Context context, String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        String instanceKey = placementId;
        InterstitialAdManager instance = instances.get(instanceKey);
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                instance = instances.get(instanceKey);
                if (instance == null) {
                    instance = new InterstitialAdManager(context, placementId);
                    instances.put(instanceKey, instance);
                }
            }
        }
        return instance;
    }

    /**
     * Covers the activity with a full-screen overlay whose icon and title come from the app
     * config. Does nothing when the activity is null.
     */
    private void showOverlay(final Activity activity) {
        if (activity == null) return;
        com.brilano.sdk.core.config.ConfigResult config = ConfigManager.getInstance(appContext).getConfig(SdkCore.getInstance().getAppId());
        final String iconUrl = config.getIconUrl();
        String textTitle = config.getTitleText();

        // Inflated with a null parent, so the root's own layout params are not applied; the
        // MATCH_PARENT params given to addView at the end set its size instead.
        if (overlayView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
            overlayView = inflater.inflate(ResourceUtils.getResourceId(activity, StringDecoder.d(92592), StringDecoder.d(1345)), null);
        }
        // Returning true consumes every touch, so the views underneath get no taps while the
        // overlay is attached.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        String idType = StringDecoder.d(745);
        ImageView imgIcon = (ImageView) overlayView.findViewById(ResourceUtils.getResourceId(activity, StringDecoder.d(92593), idType));
        TextView text = (TextView) overlayView.findViewById(ResourceUtils.getResourceId(activity, StringDecoder.d(92594), idType));
        // The icon is kept between 30dp and 90dp, both converted to pixels for this activity by
        // dip2px, and CENTER_INSIDE scales it down without cropping.
        int min_size = ResourceUtils.dip2px(activity, 30.0f);
        imgIcon.setMinimumWidth(min_size);
        imgIcon.setMinimumHeight(min_size);
        int max_size = ResourceUtils.dip2px(activity, 90.0f);
        imgIcon.setMaxWidth(max_size);
        imgIcon.setMaxHeight(max_size);
        imgIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final int iconPlaceholderRes = ResourceUtils.getResourceId(activity, StringDecoder.d(92595), StringDecoder.d(2964));
        // An empty config URL shows the placeholder right away; otherwise the icon is loaded
        // asynchronously and the placeholder is used only if the load fails.
        if (TextUtils.isEmpty(iconUrl)) {
            imgIcon.setImageResource(iconPlaceholderRes);
        } else {
            // The weak reference lets the view be collected while the load is pending. The URL
            // check skips callbacks whose URL does not match the one this call requested.
            final WeakReference imgRef = new WeakReference(imgIcon);
            ImageLoader2.getInstance(activity.getApplicationContext()).load(new ImageRequest(3, iconUrl), new ImageLoader2.ImageCallback() {
                public final void onSuccess(String url, Bitmap bitmap) {
                    ImageView imageView = (ImageView) imgRef.get();
                    if (TextUtils.equals(iconUrl, url) && imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }

                public final void onFail(String url, String error) {
                    String tag = InterstitialAdManager.TAG;
                    StringBuilder sb = new StringBuilder(StringDecoder.d(44473));
                    sb.append(error);
                    Log.e(tag, sb.toString());
                    ImageView imageView = (ImageView) imgRef.get();
                    if (TextUtils.equals(iconUrl, url) && imageView != null) {
                        imageView.setImageResource(iconPlaceholderRes);
                    }
                }
            });
        }
        // An empty config title falls back to a string resource looked up by name.
        if (!TextUtils.isEmpty(textTitle)) {
            text.setText(textTitle);
        } else {
            text.setText(ResourceUtils.getResourceId(activity, StringDecoder.d(92596), StringDecoder.d(6189)));
        }

        // A View can have only one parent and addView throws IllegalStateException otherwise, so
        // any earlier attachment is removed first.
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlayView, layoutParams);
    }

    /**
     * Shows a mixed splash-style ad through a MixShowAdView. When the adapter has no unit group
     * info, nothing is shown and the callback is not called. A view of another type is reported as
     * a video error with an empty code.
     */
    private void prepareVideoAd(Activity activity, CustomInterstitialAdapter customInterstitialAdapter, InterstitialCallback interstitialCallback) {
        AdInfo2 adInfo = new AdInfo2();
        AdOffer unitGroupInfo = customInterstitialAdapter.getUnitGroupInfo();
        if (unitGroupInfo != null) {
            MixBaseAdView createVideoAdView = MixAdFactory.createAdView(customInterstitialAdapter, null);
            if (!(createVideoAdView instanceof MixShowAdView)) {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92597));
                }
            } else {
                // The unique key combines the placement id, unit id and network firm id, the same
                // three values showNativeAd takes from the tracking payload.
                adInfo.uniqueKey = PlacementAdManager.buildUniqueKey(placementId, unitGroupInfo.getUnitId(), String.valueOf(unitGroupInfo.getNetworkFirmId()));
                ((MixShowAdView) createVideoAdView).show(activity, adInfo, new SplashMixShowListener(this, customInterstitialAdapter, interstitialCallback));
            }
        }
    }

    /**
     * Static form of showOverlay that works on the given manager's overlayView field, so callers
     * outside the instance can raise the overlay. A null activity makes it a no-op.
     */
    public static void showOverlayFor(InterstitialAdManager interstitialAdManager, final Activity activity) {
        if (activity != null) {
            com.brilano.sdk.core.config.ConfigResult config = ConfigManager.getInstance(interstitialAdManager.appContext).getConfig(SdkCore.getInstance().getAppId());
            final String iconUrl = config.getIconUrl();
            String textTitle = config.getTitleText();

            if (interstitialAdManager.overlayView == null) {
                LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
                // Stored on the manager, so later calls through either overlay method reuse this
                // view.
                interstitialAdManager.overlayView = inflater.inflate(ResourceUtils.getResourceId(activity, StringDecoder.d(92592), StringDecoder.d(1345)), null);
            }
            interstitialAdManager.overlayView.setOnTouchListener(new View.OnTouchListener() {
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            String idType = StringDecoder.d(745);
            ImageView imgIcon = (ImageView) interstitialAdManager.overlayView.findViewById(ResourceUtils.getResourceId(activity, StringDecoder.d(92593), idType));
            TextView text = (TextView) interstitialAdManager.overlayView.findViewById(ResourceUtils.getResourceId(activity, StringDecoder.d(92594), idType));
            int min_size = ResourceUtils.dip2px(activity, 30.0f);
            imgIcon.setMinimumWidth(min_size);
            imgIcon.setMinimumHeight(min_size);
            int max_size = ResourceUtils.dip2px(activity, 90.0f);
            imgIcon.setMaxWidth(max_size);
            imgIcon.setMaxHeight(max_size);
            imgIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final int iconPlaceholderRes = ResourceUtils.getResourceId(activity, StringDecoder.d(92595), StringDecoder.d(2964));
            if (TextUtils.isEmpty(iconUrl)) {
                imgIcon.setImageResource(iconPlaceholderRes);
            } else {
                final WeakReference imgRef = new WeakReference(imgIcon);
                ImageLoader2.getInstance(activity.getApplicationContext()).load(new ImageRequest(3, iconUrl), new ImageLoader2.ImageCallback() {
                    public final void onSuccess(String url, Bitmap bitmap) {
                        ImageView imageView = (ImageView) imgRef.get();
                        if (TextUtils.equals(iconUrl, url) && imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    public final void onFail(String url, String error) {
                        String tag = InterstitialAdManager.TAG;
                        StringBuilder sb = new StringBuilder(StringDecoder.d(44473));
                        sb.append(error);
                        Log.e(tag, sb.toString());
                        ImageView imageView = (ImageView) imgRef.get();
                        if (TextUtils.equals(iconUrl, url) && imageView != null) {
                            imageView.setImageResource(iconPlaceholderRes);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(textTitle)) {
                text.setText(textTitle);
            } else {
                text.setText(ResourceUtils.getResourceId(activity, StringDecoder.d(92596), StringDecoder.d(6189)));
            }

            // Detaching first prevents addView from throwing when the overlay is still attached to
            // an earlier activity.
            if (interstitialAdManager.overlayView != null && interstitialAdManager.overlayView.getParent() != null) {
                ((ViewGroup) interstitialAdManager.overlayView.getParent()).removeView(interstitialAdManager.overlayView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(interstitialAdManager.overlayView, layoutParams);
        }
    }

    /**
     * Static form of prepareVideoAd used by ShowRunnable for mixed splash adapters. Here the
     * callback must be non-null when the created view is not a MixShowAdView.
     */
    public static void playVideoAd(InterstitialAdManager interstitialAdManager, Activity activity, CustomInterstitialAdapter customInterstitialAdapter, InterstitialCallback interstitialCallback) {
        AdInfo2 adInfo = new AdInfo2();
        AdOffer unitGroupInfo = customInterstitialAdapter.getUnitGroupInfo();
        if (unitGroupInfo != null) {
            MixBaseAdView createVideoAdView = MixAdFactory.createAdView(customInterstitialAdapter, null);
            if (!(createVideoAdView instanceof MixShowAdView)) {
                interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92597));
            } else {
                adInfo.uniqueKey = PlacementAdManager.buildUniqueKey(interstitialAdManager.placementId, unitGroupInfo.getUnitId(), String.valueOf(unitGroupInfo.getNetworkFirmId()));
                ((MixShowAdView) createVideoAdView).show(activity, adInfo, new SplashMixShowListener(interstitialAdManager, customInterstitialAdapter, interstitialCallback));
            }
        }
    }

    /**
     * Static form of showNativeAd used by ShowRunnable. It renders the instance's BaseAd through a
     * mixed view and forwards impression, video start and end, close, deeplink and video errors to
     * the callback; clicks are ignored. Unlike the private variant, the callback must be non-null
     * on the error paths.
     */
    public static void showNativeAdFor(InterstitialAdManager instance, CustomInterstitialAdapter customInterstitialAdapter, Activity activity, InterstitialCallback interstitialCallback, AdInstance adInstance, AdRequestPayload adRequestPayload, String str, ATNativeAdCustomRender aTNativeAdCustomRender) {
        BaseAd adFromInstance = adInstance.getBaseAd();
        if (adFromInstance == null) {
            interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92598));
            return;
        }
        // The builder carries the activity, the ad, the tracking payload and an optional custom
        // renderer into the factory along with the forwarding listener.
        MixBaseAdView mixAdView = MixAdFactory.createAdView(customInterstitialAdapter, new AdViewRequestBuilder().setActivity(activity).setBaseAd(adFromInstance).setTrackingInfo(adRequestPayload).setCustomRender(aTNativeAdCustomRender).setListener(new NativeAdListenerBase(adInstance) {
            @Override
            public final void onAdClicked(View view) {
            }

            @Override
            public final void onAdImpressed() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdShow();
                }
            }

            @Override
            public final void onAdVideoEnd() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoEnd();
                }
            }

            @Override
            public final void onAdVideoStart() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoStart();
                }
            }

            @Override
            public final void onClose() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdClose();
                }
            }

            @Override
            public final void onDeeplinkCallback(boolean z) {
                if (interstitialCallback != null) {
                    interstitialCallback.onDeeplinkCallback(z);
                }
            }

            @Override
            public final void onVideoError(String errorCode, String errorMsg) {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoError(errorCode, errorMsg);
                }
            }
        }).build());
        if (mixAdView instanceof MixShowAdView) {
            AdInfo2 adInfo = new AdInfo2();
            // The key is empty when there is no payload or no loader; the error is then reported
            // and nothing is shown.
            String uniqueKey = (adRequestPayload == null || instance.adLoader == null) ? "" : PlacementAdManager.buildUniqueKey(adRequestPayload.getPlacementId(), adRequestPayload.getUnitId(), String.valueOf(adRequestPayload.getNetworkFirmId()));
            if (TextUtils.isEmpty(uniqueKey)) {
                interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92599));
                return;
            }
            adInfo.uniqueKey = uniqueKey;
            // Orientation is read from the showing activity at show time, and the scenario string
            // comes from the caller.
            adInfo.orientation = DeviceInfo2.getOrientation(activity);
            adInfo.scenario = str;
            // Integer.parseInt throws NumberFormatException if the format key is not numeric.
            adInfo.adFormat = Integer.parseInt(StringDecoder.d(5286));
            ((MixShowAdView) mixAdView).show(activity, adInfo, new NativeMixShowListener(instance, customInterstitialAdapter));
            return;
        }

        // Reached when the factory returns something other than a MixShowAdView, including null.
        interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92597));
    }

    /**
     * Passes the caller's context and map straight to the loader's status check.
     */
    public final ATAdStatusInfo checkStatus(Context context, Map<String, Object> map) {
        return this.adLoader.checkAdStatus(context, map);
    }

    /**
     * Instance version of showNativeAdFor. Each callback use is null-checked, so a null callback
     * just silences the error reports.
     */
    private void showNativeAd(CustomInterstitialAdapter customInterstitialAdapter, Activity activity, InterstitialCallback interstitialCallback, AdInstance adInstance, AdRequestPayload adRequestPayload, String str, ATNativeAdCustomRender aTNativeAdCustomRender) {
        BaseAd adFromInstance = adInstance.getBaseAd();
        if (adFromInstance == null) {
            if (interstitialCallback != null) {
                interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92598));
            }
            return;
        }
        MixBaseAdView mixAdView = MixAdFactory.createAdView(customInterstitialAdapter, new AdViewRequestBuilder().setActivity(activity).setBaseAd(adFromInstance).setTrackingInfo(adRequestPayload).setCustomRender(aTNativeAdCustomRender).setListener(new NativeAdListenerBase(adInstance) {
            @Override
            public final void onAdClicked(View view) {
            }

            @Override
            public final void onAdImpressed() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdShow();
                }
            }

            @Override
            public final void onAdVideoEnd() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoEnd();
                }
            }

            @Override
            public final void onAdVideoStart() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoStart();
                }
            }

            @Override
            public final void onClose() {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdClose();
                }
            }

            @Override
            public final void onDeeplinkCallback(boolean z) {
                if (interstitialCallback != null) {
                    interstitialCallback.onDeeplinkCallback(z);
                }
            }

            @Override
            public final void onVideoError(String errorCode, String errorMsg) {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoError(errorCode, errorMsg);
                }
            }
        }).build());
        if (mixAdView instanceof MixShowAdView) {
            AdInfo2 adInfo = new AdInfo2();
            // The same key rule as the static variant: an empty key stops the show before any view
            // is displayed.
            String uniqueKey = (adRequestPayload == null || this.adLoader == null) ? "" : PlacementAdManager.buildUniqueKey(adRequestPayload.getPlacementId(), adRequestPayload.getUnitId(), String.valueOf(adRequestPayload.getNetworkFirmId()));
            if (TextUtils.isEmpty(uniqueKey)) {
                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92599));
                    return;
                }
                return;
            }
            adInfo.uniqueKey = uniqueKey;
            adInfo.orientation = DeviceInfo2.getOrientation(activity);
            adInfo.scenario = str;
            adInfo.adFormat = Integer.parseInt(StringDecoder.d(5286));
            ((MixShowAdView) mixAdView).show(activity, adInfo, new NativeMixShowListener(this, customInterstitialAdapter));
            return;
        }
        if (interstitialCallback != null) {
            interstitialCallback.onInterstitialAdVideoError("", StringDecoder.d(92597));
        }
    }

    public static Context getContext(InterstitialAdManager instance) {
        return instance.appContext;
    }

    public static String getPlacementId(InterstitialAdManager instance) {
        return instance.placementId;
    }

    public static AtomicBoolean getShowingFlag(InterstitialAdManager instance) {
        return instance.showing;
    }

    public static View getOverlayView(InterstitialAdManager instance) {
        return instance.overlayView;
    }

    /**
     * Lists every ad the loader currently holds for this placement, using the given context.
     */
    public final List<ATAdInfo> getCachedAds(Context context) {
        return this.adLoader.getAllAds(context);
    }

    public static InterstitialCarousel getPendingShow(InterstitialAdManager instance) {
        return instance.pendingShow;
    }

    public final PlacementAdManager getAdLoader() {
        return this.adLoader;
    }

    /**
     * Looks up a cached ad without a show config, using flags (false, false) where show uses
     * (false, true). It does not mark the ad as shown or schedule anything.
     */
    public final AdInstance createAd(Map<String, Object> map) {
        AdRequestParams params = buildRequestParams((ATShowConfig) null, map);
        if (this.adLoader != null) {
            return this.adLoader.getAvailableAd(this.appContext, false, false, params);
        }
        return null;
    }

    /**
     * Synchronized on the manager, so concurrent calls replace pendingShow one at a time. While
     * the showing flag is set, the call returns without notifying the listener.
     */
    public final synchronized void show(Activity activity, ATShowConfig aTShowConfig, ATInterstitialListener list, ATEventInterface mtei, Map<String, Object> map, ATNativeAdCustomRender aTNativeAdCustomRender) {
        InterstitialCarousel oldCarousel;

        if (showing.get()) {
            return;
        }
        // The previous carousel is reset before it is dropped, so only one pending show stays
        // active.
        oldCarousel = pendingShow;
        if (oldCarousel != null) {
            oldCarousel.reset();
            pendingShow = null;
        }
        // The carousel is created before the ad lookup, so it exists even when no ad is found and
        // showAd only triggers a reload.
        pendingShow = new InterstitialCarousel(activity, aTShowConfig, list, mtei, map, aTNativeAdCustomRender, placementId, this);
        AdRequestParams requestParams = buildRequestParams(aTShowConfig, map);
        AdInstance adInstance = adLoader.getAvailableAd(activity, false, true, requestParams);
        showAd(activity, adInstance, aTShowConfig, list, mtei, map, aTNativeAdCustomRender);
    }

    /**
     * Displays a given ad instance, or asks for a reload when it cannot be shown. The listener is
     * not told when no ad is shown.
     */
    public final void showAd(Activity activity, AdInstance adInstance, ATShowConfig aTShowConfig, ATInterstitialListener list, ATEventInterface mtei, Map<String, Object> map, ATNativeAdCustomRender aTNativeAdCustomRender) {
        // A missing ad, or one whose adapter is not a CustomInterstitialAdapter, cannot be shown.
        // A load with request type 7 follows only if the loader says a refresh is due.
        if (adInstance == null || !(adInstance.getAdapter() instanceof CustomInterstitialAdapter)) {
            if (this.adLoader.shouldRefresh(null, 7)) {
                SdkCore core = SdkCore.getInstance();
                requestAds(core.getActivityOrContext(), 7, null, null, null, map, null);
                return;
            }
            return;
        }
        // Start of the show timing; ShowRunnable subtracts this from its own clock reading to get
        // the elapsed time it reports.
        long nu = SystemClock.elapsedRealtime();
        // The ad leaves the pending list and its show count is incremented here, before the task
        // runs, so a failure later still counts it as used.
        this.adLoader.removePendingItem(adInstance);
        adInstance.setShowCount(adInstance.getShowCount() + 1);
        // A positive show delay sets the flag that blocks new show calls; the same delay goes to
        // ShowTask, and ShowRunnable clears the flag only when that delay was positive.
        int mw = adInstance.getAdapter().getUnitGroupInfo().getShowDelay();
        if (mw > 0) {
            showing.set(true);
        }
        AdInstance adInstance2 = adInstance;
        Activity activity2 = activity;
        ATShowConfig aTShowConfig2 = aTShowConfig;
        Map<String, Object> map2 = map;
        int j = mw;
        ATEventInterface mtei2 = mtei;
        ATInterstitialListener list2 = list;
        ATNativeAdCustomRender aTNativeAdCustomRender2 = aTNativeAdCustomRender;
        // The actual display runs as a ShowTask on Schedulers2 rather than on the calling thread.
        Schedulers2.getInstance().execute(new ShowTask(this, adInstance2, activity2, aTShowConfig2, map2, j, mtei2, list2, aTNativeAdCustomRender2, nu));
    }

    /**
     * Builds AdLoadParams for one load of this placement and starts it on the application context.
     * The passed context travels only inside the params.
     */
    public final void requestAds(Context context, int requestType, AdLoadCallback callback, AdLoadListener loadListener, ATAdMultipleLoadedListener amll, Map<String, Object> extras, ATAdRequest aTAdRequest) {
        AdLoadParams adLoadParams = new AdLoadParams();
        adLoadParams.setContext(context);
        adLoadParams.setAdRequest(aTAdRequest);
        adLoadParams.loadType = requestType;
        adLoadParams.loadListener = loadListener;
        adLoadParams.multipleLoadedListener = amll;
        // Extras are copied into a new HashMap so later changes to the caller's map do not reach
        // the load; if the copy throws, extraMap is simply left unset.
        if (extras != null) {
            try {
                adLoadParams.extraMap = new HashMap(extras);
            } catch (Throwable th) {
            }
        }
        if (aTAdRequest != null) {
            // The bid floor comes from the request only when a request is given.
            adLoadParams.bidFloorInfo = aTAdRequest.getATAdxBidFloorInfo();
        }
        this.adLoader.loadAd(this.appContext, StringDecoder.d(5286), this.placementId, adLoadParams, callback);
    }
}

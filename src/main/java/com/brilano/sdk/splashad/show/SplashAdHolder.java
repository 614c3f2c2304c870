/*
 * Keeps one holder per placement id in a process-wide map. Each holder owns a PlacementAdManager
 * created for that placement, with a SplashPlacementCallback as its listener. load packs its
 * arguments into AdLoadParams and delegates to the manager. show takes an available instance under
 * the holder's lock, removes it from the pending queue, increments its show count and hands a
 * SplashShowTask to the task executor. The static show methods build an AdViewRequest, create the
 * mixed view through MixAdFactory and attach it to the container. They route each failure through
 * notifyShowFail, which reports a show failure and then a dismiss.
 */
package com.brilano.sdk.splashad.show;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.api.bridge.IATBaseAdAdapter;
import com.brilano.sdk.core.common.AdInfoResult;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.RequestMode;
import com.brilano.sdk.core.common.inner.mixad.factory.MixAdFactory;
import com.brilano.sdk.core.common.ads.banner.api.AdBannerView;
import com.brilano.sdk.core.common.mixview.listener.NativeAdListenerBase;
import com.brilano.sdk.core.common.mix.nativead.view.NativeAdContainerHandler;
import com.brilano.sdk.core.common.nativead.impl.view.NativeAdView2;
import com.brilano.sdk.core.common.mix.render.result.AdViewProvider;
import com.brilano.sdk.core.common.mixview.adview.core.MixBaseAdView;
import com.brilano.sdk.core.common.mix.request.AdViewRequest;
import com.brilano.sdk.core.common.util.ViewUtils;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.splashad.api.ATSplashSkipInfo;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 开屏广告持有者
 *
 * 负责单个 Placement 的开屏广告管理
 * 每个 placementId 对应一个 SplashAdHolder 实例
 */
public class SplashAdHolder {

    /**
     * The map is shared across threads and keyed by placement id. Nothing in this class removes
     * entries, so a holder lives as long as the class is loaded.
     */
    private static Map<String, SplashAdHolder> adHolders = new ConcurrentHashMap<>(3);

    /**
     * Because it holds the application context, a cached holder does not keep the caller's
     * Activity alive.
     */
    private Context appContext;
    private String placementId;  // 当前持有者管理的 placementId
    private PlacementAdManager adManager;  // 当前 placementId 的 AdManager

    /**
     * 私有构造函数
     * @param context 上下文
     * @param placementId 广告位ID
     */
    private SplashAdHolder(Context context, String placementId) {
        this.appContext = context.getApplicationContext();
        this.placementId = placementId;
        // The manager is looked up by this placement id together with the same decoded format
        // string that load passes to loadAdOrFallback.
        this.adManager = PlacementAdManager.getOrCreate(
                context,
                placementId,
                StringDecoder.decode(704)
        );
        // Each holder's manager reports back through its own SplashPlacementCallback, set once
        // here.
        this.adManager.setListener(new SplashPlacementCallback());
    }

    /**
     * 获取或创建 SplashAdHolder 实例
     * @param context 上下文
     * @param placementId 广告位ID（必须非空）
     * @return SplashAdHolder 实例，placementId 为空时返回 null
     */
    public static SplashAdHolder getInstance(Context context, String placementId) {
        // A null or empty id yields null and no map entry, so callers must null-check the result.
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }

        // This is double-checked creation. A lock-free read serves the common case, and a second
        // read under the class lock ensures that two threads asking for the same new id build only
        // one holder.
        SplashAdHolder holder = adHolders.get(placementId);
        if (holder == null) {
            synchronized (SplashAdHolder.class) {
                holder = adHolders.get(placementId);
                if (holder == null) {
                    holder = new SplashAdHolder(context, placementId);
                    adHolders.put(placementId, holder);
                }
            }
        }
        return holder;
    }

    /**
     * Renders the instance's BaseAd as a native view inside the splash container. Impression,
     * close, video-error, download-confirm and deeplink events are forwarded to the
     * SplashAdCallback.
     */
    public static void showNativeSplashStatic(
            final SplashAdHolder holder,
            final CustomSplashAdapter adapter,
            final Activity activity,
            ViewGroup container,
            final SplashAdCallback callback,
            boolean enableCustomSkip,
            AdInstance instance,
            AdRequestPayload request,
            ATNativeAdCustomRender render) {
        BaseAd bao = instance.getBaseAd();
        // With no BaseAd there is nothing to render. The callback gets dismiss type 99, then a
        // show failure, then a dismiss, in that order.
        if (bao == null) {
            callback.setDismissType(99);
            callback.onSplashAdShowFail(ErrorCode.getErrorCode(StringDecoder.decode(6394), "", StringDecoder.decode(65640)));
            callback.onSplashAdDismiss();
            return;
        }

        // A one-element array lets the anonymous listener change the flag, which turns repeated
        // impression events into a single onSplashAdShow.
        final boolean[] hasShow = {false};

        AdViewRequest aReq = new AdViewRequest.AdViewRequestBuilder()
                .context(activity)
                .trackingInfo(request)
                .baseAd(bao)
                .useCustomSkipView(enableCustomSkip)
                .customRender(render)
                .nativeListener(new NativeAdListenerBase(instance) {
                    @Override
                    public void onAdImpressed() {
                        // The first impression sets the flag and forwards it. A second or later
                        // impression returns here without calling the callback.
                        if (hasShow[0]) {
                            return;
                        }
                        hasShow[0] = true;

                        if (callback != null) {
                            callback.onSplashAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked(View clickView) {
                    }

                    @Override
                    public void onAdVideoStart() {
                    }

                    @Override
                    public void onAdVideoEnd() {
                    }

                    @Override
                    public void onClose() {
                        // Close maps straight to dismiss, with no dismiss type set beforehand.
                        if (callback != null) {
                            callback.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onVideoError(String code, String msg) {
                        // Unlike the other failures here, a video error builds its ErrorCode with
                        // an empty first part and the listener's own code and message.
                        if (callback != null) {
                            callback.setDismissType(99);
                            callback.onSplashAdShowFail(ErrorCode.getErrorCode("", code, msg));
                            callback.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onDownloadConfirmCallback(Context context, View view, ATNetworkConfirmInfo networkConfirmInfo) {
                        if (callback != null) {
                            callback.onDownloadConfirm(context, networkConfirmInfo);
                        }
                    }

                    @Override
                    public void onDeeplinkCallback(boolean b) {
                        if (callback != null) {
                            callback.onDeeplinkCallback(b);
                        }
                    }
                }).build();

        try {
            // The factory result must be an AdViewProvider whose native view is a real View. Each
            // other outcome ends in notifyShowFail with its own message.
            MixBaseAdView utr = MixAdFactory.createAdView(adapter, aReq);
            if (utr instanceof AdViewProvider) {
                NativeAdView2 nativeAdView = ((AdViewProvider) utr).getNativeView();
                if (nativeAdView instanceof View) {
                    View adView = (View) nativeAdView;
                    // The ad view is detached first, because addView throws when the child already
                    // has a parent.
                    ViewUtils.removeFromParent(adView);

                    // When the BaseAd supplies its own container, the ad view is nested inside it,
                    // and that wrapper is what gets added to the splash container.
                    ViewGroup customContainer = bao.getCustomAdContainer();
                    if (customContainer != null) {
                        ViewUtils.removeFromParent(customContainer);

                        customContainer.addView(adView);
                        adView = customContainer;
                    }

                    container.addView(adView);
                    // The handler receives the outer container and the custom container. The
                    // custom container is null when the BaseAd supplied none.
                    if (nativeAdView instanceof NativeAdContainerHandler) {
                        ((NativeAdContainerHandler) nativeAdView).registerNativeAdContainer(container);
                        ((NativeAdContainerHandler) nativeAdView).handleFullScreenClick(customContainer);
                    }
                } else {
                    notifyShowFail(callback, null, "", StringDecoder.decode(65641));
                }
            } else {
                notifyShowFail(callback, null, "", StringDecoder.decode(65642));
            }
        } catch (Throwable e) {
            // Any throwable, including one from addView, becomes a show failure whose message ends
            // with the exception's string form.
            notifyShowFail(callback, null, "", StringDecoder.decode(65643).concat(String.valueOf(e)));
        }
    }

    /**
     * The adapter shows itself first. The mixed banner view is then created and added at full size
     * to the container. Failures here go to the listener adapter, not directly to the
     * SplashAdCallback.
     */
    public static void showInternalSplashStatic(
            SplashAdHolder holder,
            final CustomSplashAdapter adapter,
            Activity activity,
            ViewGroup container,
            SplashAdCallback callback,
            boolean enableCustomSkip,
            AdRequestPayload request) {
        // One listener adapter is shared by internalShow, the banner event listener and the
        // fallback impression task, so all of their events reach the same callback.
        final SplashShowListenerAdapter showAdListenerAdapter = new SplashShowListenerAdapter(callback);
        try {
            adapter.internalShow(activity, container, showAdListenerAdapter);

            AdViewRequest aReq = new AdViewRequest.AdViewRequestBuilder()
                    .context(activity.getApplicationContext())
                    .trackingInfo(request)
                    .useCustomSkipView(enableCustomSkip)
                    .bannerListener(new MixBannerEventListener(holder, showAdListenerAdapter))
                    .build();

            MixBaseAdView utb = MixAdFactory.createAdView(adapter, aReq);
            if (utb instanceof AdViewProvider) {
                AdBannerView adView = ((AdViewProvider) utb).getBannerView();
                if (adView instanceof View) {
                    ViewUtils.removeFromParent((View) adView);
                    // MATCH_PARENT in both directions makes the banner fill the splash container.
                    container.addView((View) adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // 适配器不支持展示回调时，由视图 post 补发展示回调
                    IATBaseAdAdapter adAdapter = aReq.getAdapter();
                    // View.post places the task on the UI thread queue, or holds it until the view
                    // is attached, so the fallback impression fires after the view has been added.
                    if (adAdapter != null && !adAdapter.supportImpressionCallback()) {
                        ((View) adView).post(new MixBannerImpressionTask(holder, showAdListenerAdapter));
                    }
                } else {
                    notifyShowFail((SplashAdCallback) null, showAdListenerAdapter, "", StringDecoder.decode(65644));
                }
            } else {
                notifyShowFail((SplashAdCallback) null, showAdListenerAdapter, "", StringDecoder.decode(65645));
            }
        } catch (Throwable e) {
            // An exception thrown by internalShow itself also lands here, after the adapter may
            // already have started showing.
            notifyShowFail((SplashAdCallback) null, showAdListenerAdapter, "", StringDecoder.decode(65646).concat(String.valueOf(e)));
        }
    }

    /**
     * Either target may be null. Each non-null target gets dismiss type 99, then a show failure,
     * then a dismiss, in that order. The SplashAdCallback receives an ErrorCode that wraps the
     * decoded platform code, while the listener adapter receives the raw code and message.
     */
    private static void notifyShowFail(SplashAdCallback srcCb, SplashShowListenerAdapter adCb, String code, String msg) {
        if (srcCb != null) {
            srcCb.setDismissType(99);
            srcCb.onSplashAdShowFail(ErrorCode.getErrorCode(StringDecoder.decode(6394), code, msg));
            srcCb.onSplashAdDismiss();
        }
        if (adCb != null) {
            adCb.setDismissType(99);
            adCb.onAdShowFail(code, msg);
            adCb.onAdDismiss();
        }
    }

    /**
     * 检查广告状态
     *
     * @param statusInfo 广告状态信息
     * @param requestType 请求类型
     * @return PlacementAdManager 的检查结果
     */
    private boolean checkAdStatus(ATAdStatusInfo statusInfo, int requestType) {
        // The refresh decision belongs entirely to the manager.
        return adManager.shouldRefresh(statusInfo, requestType);
    }

    /**
     * 获取应用上下文
     *
     * @return 应用级别的上下文实例
     */
    public static Context getContext(SplashAdHolder holder) {
        // This is a static accessor, so a null holder throws NullPointerException.
        return holder.appContext;
    }

    /**
     * 获取广告位ID
     *
     * @return 当前持有者管理的广告位ID
     */
    public static String getPlacementId(SplashAdHolder holder) {
        return holder.placementId;
    }

    public static PlacementAdManager getAdManager(SplashAdHolder holder) {
        // Returns the manager created in the constructor, the same one that load and show use.
        return holder.adManager;
    }

    /**
     * Follows the same flow as showNativeSplashStatic, except that a null callback is tolerated
     * when the BaseAd is missing.
     */
    private void showNativeSplash(
            final CustomSplashAdapter adapter,
            final Activity activity,
            ViewGroup container,
            final SplashAdCallback callback,
            boolean enableCustomSkip,
            AdInstance instance,
            AdRequestPayload request,
            ATNativeAdCustomRender render) {
        BaseAd bao = instance.getBaseAd();
        // Without a BaseAd, a non-null callback gets dismiss type 99, then a failure, then a
        // dismiss; a null callback means the method simply returns.
        if (bao == null) {
            if (callback != null) {
                callback.setDismissType(99);
                callback.onSplashAdShowFail(ErrorCode.getErrorCode(StringDecoder.decode(6394), "", StringDecoder.decode(65640)));
                callback.onSplashAdDismiss();
            }
            return;
        }

        final boolean[] hasShow = {false};

        AdViewRequest aReq = new AdViewRequest.AdViewRequestBuilder()
                .context(activity)
                .trackingInfo(request)
                .baseAd(bao)
                .useCustomSkipView(enableCustomSkip)
                .customRender(render)
                .nativeListener(new NativeAdListenerBase(instance) {
                    @Override
                    public void onAdImpressed() {
                        // A one-shot guard, as in the static variant: only the first impression
                        // reaches onSplashAdShow.
                        if (hasShow[0]) {
                            return;
                        }
                        hasShow[0] = true;

                        if (callback != null) {
                            callback.onSplashAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked(View clickView) {
                    }

                    @Override
                    public void onAdVideoStart() {
                    }

                    @Override
                    public void onAdVideoEnd() {
                    }

                    @Override
                    public void onClose() {
                        if (callback != null) {
                            callback.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onVideoError(String code, String msg) {
                        if (callback != null) {
                            callback.setDismissType(99);
                            callback.onSplashAdShowFail(ErrorCode.getErrorCode("", code, msg));
                            callback.onSplashAdDismiss();
                        }
                    }

                    @Override
                    public void onDownloadConfirmCallback(Context context, View view, ATNetworkConfirmInfo networkConfirmInfo) {
                        if (callback != null) {
                            callback.onDownloadConfirm(context, networkConfirmInfo);
                        }
                    }

                    @Override
                    public void onDeeplinkCallback(boolean b) {
                        if (callback != null) {
                            callback.onDeeplinkCallback(b);
                        }
                    }
                }).build();

        try {
            MixBaseAdView utr = MixAdFactory.createAdView(adapter, aReq);
            if (utr instanceof AdViewProvider) {
                NativeAdView2 nativeAdView = ((AdViewProvider) utr).getNativeView();
                if (nativeAdView instanceof View) {
                    View adView = (View) nativeAdView;
                    // The ad view is detached before it is added elsewhere, because a View can
                    // have only one parent.
                    ViewUtils.removeFromParent(adView);

                    ViewGroup customContainer = bao.getCustomAdContainer();
                    if (customContainer != null) {
                        ViewUtils.removeFromParent(customContainer);

                        customContainer.addView(adView);
                        adView = customContainer;
                    }

                    container.addView(adView);
                    if (nativeAdView instanceof NativeAdContainerHandler) {
                        ((NativeAdContainerHandler) nativeAdView).registerNativeAdContainer(container);
                        ((NativeAdContainerHandler) nativeAdView).handleFullScreenClick(customContainer);
                    }
                } else {
                    notifyShowFail(callback, null, "", StringDecoder.decode(65641));
                }
            } else {
                notifyShowFail(callback, null, "", StringDecoder.decode(65642));
            }
        } catch (Throwable e) {
            // Any throwable, including one from addView, is converted into a show failure that
            // carries the exception text.
            notifyShowFail(callback, null, "", StringDecoder.decode(65643).concat(String.valueOf(e)));
        }
    }

    /**
     * An instance variant of showInternalSplashStatic that passes this holder to the banner
     * listener and to the impression task.
     */
    private void showInternalSplash(CustomSplashAdapter adapter, Activity activity, ViewGroup container, SplashAdCallback callback, boolean enableCustomSkip, AdRequestPayload request) {
        final SplashShowListenerAdapter showAdListenerAdapter = new SplashShowListenerAdapter(callback);
        try {
            adapter.internalShow(activity, container, showAdListenerAdapter);

            AdViewRequest aReq = new AdViewRequest.AdViewRequestBuilder()
                    .context(activity.getApplicationContext())
                    .trackingInfo(request)
                    .useCustomSkipView(enableCustomSkip)
                    .bannerListener(new MixBannerEventListener(this, showAdListenerAdapter))
                    .build();

            MixBaseAdView utb = MixAdFactory.createAdView(adapter, aReq);
            if (utb instanceof AdViewProvider) {
                AdBannerView adView = ((AdViewProvider) utb).getBannerView();
                if (adView instanceof View) {
                    ViewUtils.removeFromParent((View) adView);
                    container.addView((View) adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    // 适配器不支持展示回调时，由视图 post 补发展示回调
                    IATBaseAdAdapter adAdapter = aReq.getAdapter();
                    // When the adapter cannot report impressions itself, the posted task supplies
                    // one once the view is on the UI thread queue.
                    if (adAdapter != null && !adAdapter.supportImpressionCallback()) {
                        ((View) adView).post(new MixBannerImpressionTask(this, showAdListenerAdapter));
                    }
                } else {
                    notifyShowFail((SplashAdCallback) null, showAdListenerAdapter, "", StringDecoder.decode(65644));
                }
            } else {
                notifyShowFail((SplashAdCallback) null, showAdListenerAdapter, "", StringDecoder.decode(65645));
            }
        } catch (Throwable e) {
            notifyShowFail((SplashAdCallback) null, showAdListenerAdapter, "", StringDecoder.decode(65646).concat(String.valueOf(e)));
        }
    }

    /**
     * 查询广告状态
     *
     * @param context 上下文
     * @param priorityAdInfo 附加信息Map
     * @return ATAdStatusInfo 广告状态信息
     */
    public final ATAdStatusInfo queryAdStatus(Context context, Map<String, Object> priorityAdInfo) {
        // Forwards to the manager's checkAdStatus with the caller's context and map unchanged.
        return adManager.checkAdStatus(context, priorityAdInfo);
    }

    /**
     * 根据 ID 获取实例信息
     *
     * @param srId 查询用的 ID
     * @return AdInfoResult 结果对象
     */
    public final AdInfoResult getCachedAdInfo(String srId) {
        // Forwards the id to the manager's getLoader and returns its result as is.
        return adManager.getLoader(srId);
    }

    /**
     * 查找并获取广告实例
     *
     * @param context 上下文
     * @param requestParams 请求参数
     * @return 可用的广告实例，如果没有找到则返回null
     */
    public final AdInstance getAd(Context context, AdRequestParams requestParams) {
        // Passes false for both flags. show passes true as the third argument, so the two lookups
        // are not interchangeable.
        return adManager.getAvailableAd(context, false, false, requestParams);
    }

    /**
     * 获取广告实例（使用默认参数）
     *
     * 使用默认参数构建 AdRequestParams 后获取广告实例
     *
     * @param priorityAdInfo 附加信息 Map
     * @return 可用的广告实例，如果没有找到返回 null
     */
    public final AdInstance getAdWithParams(Map<String, Object> priorityAdInfo) {
        // 使用默认参数构建 AdRequestParams
        AdRequestParams requestParams = buildParams(null, priorityAdInfo);

        // 获取广告实例
        if (adManager != null) {
            // Uses the application context, and builds parameters with a null config, so no
            // ATAdInfo is set. A missing manager yields null.
            return adManager.getAvailableAd(appContext, false, false, requestParams);
        }

        return null;
    }

    public final List<ATAdInfo> getAdInfoList(Context context) {
        // The list comes straight from the manager for this placement.
        return adManager.getAllAds(context);
    }

    public final void release() {
        if (adManager != null) {
            // Release only calls captureStackTrace on the manager. The holder stays in the static
            // map.
            adManager.captureStackTrace();
        }
    }

    /**
     * 加载开屏广告
     *
     * 委托给 PlacementAdManager 执行加载流程
     *
     * @param context           上下文
     * @param loadListener      开屏广告加载监听器
     * @param multiLoadListener 广告加载监听器
     * @param requestType       请求类型
     * @param unifiedFlow       流程标识
     * @param adSourceType      广告来源类型
     * @param mode              请求模式
     * @param requestInfo       附加信息Map
     * @param priorityAdInfo    广告请求
     * @param unCompletedBidId  透传给加载参数的值
     * @param loadStartTime     加载开始时间戳
     */
    public final void load(Context context, LoadListener loadListener, ATAdMultipleLoadedListener multiLoadListener, int requestType, boolean unifiedFlow, int adSourceType, RequestMode mode, Map<String, Object> requestInfo, ATAdRequest priorityAdInfo, long unCompletedBidId, long loadStartTime) {

        // 构建加载参数
        AdLoadParams loadParams = new AdLoadParams();
        // Every caller argument is copied into a fresh AdLoadParams; no field is derived from
        // another.
        loadParams.setContext(context);
        loadParams.setAdRequest(priorityAdInfo);
        loadParams.unCompletedBidId = unCompletedBidId;
        loadParams.loadStartTime = loadStartTime;
        loadParams.loadType = requestType;
        loadParams.unifiedFlow = unifiedFlow;
        loadParams.adSourceType = adSourceType;
        loadParams.mode = mode;
        loadParams.multipleLoadedListener = multiLoadListener;

        if (requestInfo != null) {
            try {
                // A shallow copy keeps later changes to the caller's map from reaching the load.
                // If copying fails, extraMap is left unset and loading continues.
                loadParams.extraMap = new HashMap<>(requestInfo);
            } catch (Throwable e) {
            }
        }

        // 设置 ADX 底价信息
        if (priorityAdInfo != null) {
            // Floor info is read only when an ATAdRequest was given; otherwise bidFloorInfo keeps
            // its default.
            loadParams.bidFloorInfo = priorityAdInfo.getATAdxBidFloorInfo();
        }

        // 委托给 PlacementAdManager 执行加载
        if (adManager != null) {
            // Without a manager nothing is loaded, and loadListener gets no call from this method.
            adManager.loadAdOrFallback(
                    appContext,
                    StringDecoder.decode(704),
                    placementId,
                    loadParams,
                    loadListener
            );
        }
    }

    /**
     * config may be null, as getAdWithParams passes it. In that case no ad info is set, while the
     * extra map is stored as given, including null.
     */
    private AdRequestParams buildParams(
            ATShowConfig config,
            Map<String, Object> priorityAdInfo) {
        AdRequestParams requestParams = new AdRequestParams();

        // 1. 设置附加信息
        requestParams.setExtraMap(priorityAdInfo);

        // 2. 设置展示配置中的广告信息
        if (config != null) {
            requestParams.setAdInfo(config.getATAdInfo());
        }

        // 3. 设置 PlacementAdManager 的默认参数
        if (adManager != null) {
            // The manager's own ad request is attached after the extra map and ad info, so every
            // lookup carries the placement's default request.
            requestParams.setAdRequest(adManager.getAdRequest());
        }

        return requestParams;
    }

    /**
     * 展示开屏广告
     *
     * 取出可用的广告实例，交给任务执行器完成展示
     *
     * @param activity           当前 Activity
     * @param container          广告容器视图
     * @param callback           展示回调
     * @param impressionListener 事件监听器
     * @param skipInfo           跳过信息
     * @param config             展示配置
     * @param priorityAdInfo     附加信息Map
     * @param render             自定义渲染
     */
    public final void show(
            Activity activity,
            ViewGroup container,
            ShowListener callback,
            ATEventInterface impressionListener,
            ATSplashSkipInfo skipInfo,
            ATShowConfig config,
            Map<String, Object> priorityAdInfo,
            ATNativeAdCustomRender render
    ) {
        // Locking on the holder serialises shows for this placement, so two calls cannot take the
        // same instance before it leaves the pending queue.
        synchronized (this) {
            // The start time is taken before the lookup. The duration that ShowRunnable reports
            // therefore includes the lookup, the executor queueing and the dispatch.
            long startTime = SystemClock.elapsedRealtime();

            // 构建请求参数
            AdRequestParams requestParams = buildParams(config, priorityAdInfo);

            // 获取广告实例
            AdInstance instance = adManager.getAvailableAd(activity, false, true, requestParams);

            // An instance whose adapter is not a CustomSplashAdapter is dropped silently: it is
            // not removed from the queue, not counted, not logged and not reported to the
            // callback.
            if (instance != null) {
                // 检查是否为开屏广告适配器
                if (instance.getAdapter() instanceof CustomSplashAdapter) {
                    // 从待展示队列移除
                    adManager.removePendingItem(instance);
                    // 更新展示计数
                    instance.setShowCount(instance.getShowCount() + 1);

                    // 交给任务执行器执行展示逻辑
                    TaskExecutor.getInstance().execute(new SplashShowTask(this, instance, activity, config,
                            priorityAdInfo, impressionListener, skipInfo, container, callback, render, startTime));
                }
            } else {
                // When no instance is available the show ends with this log line, and the callback
                // is not invoked.
                Log.e(StringDecoder.decode(16478), StringDecoder.decode(65647));
            }
        }
    }
}

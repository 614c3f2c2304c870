/*
 * Loads and renders one native ad from the network SDK for an activity. loadAd stores the activity
 * and callback, reads appId, sourceId and unitId from adConfig, and starts SDK initialization,
 * whose success handler, AtNativeLoadCallback, builds atNative and requests an ad. renderLoadedAd
 * takes the loaded ad from atNative, builds an OktNativeAd from its material, and through
 * bindAdView wraps an OktNativeAdView in an ATNativeAdView before handing it to the callback. The
 * three listener fields all point back at this instance, and destroyAds, shared by the
 * close-button and lifecycle paths, tears down the adView and nativeAd they share.
 */
package app.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.brilano.sdk.nativead.api.ATNative;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeMaterial;
import com.brilano.sdk.nativead.api.ATNativePrepareInfo;
import com.brilano.sdk.nativead.api.NativeAd;
import com.yk.ads.AdLoadListener;
import com.yk.ads.SdkFlags;
import com.yk.e.adview.OktNativeAd;
import com.yk.e.adview.OktNativeAdView;
import com.yk.e.adview.OktNativeAdViewBinder;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import alsavio.AdLoaderHelper;
import alsavio.AdViewDestroyer;

import adconfig.AdConfigData;

import lorveno.AdLoadCallback;

public final class AtNativeLoader extends BaseNativeLoader {

    /**
     * Outer SDK container created anew in bindAdView; it wraps the inflated OktNativeAdView, is
     * the view passed to onAdLoaded, and is destroyed in destroyAds.
     */
    public ATNativeAdView adView;

    public int lastLoadTime = 0;

    /**
     * Created only in AtNativeLoadCallback.onSuccess; renderLoadedAd reads the loaded ad from it,
     * so it must be set before that runs.
     */
    public ATNative atNative;
    public Activity activity;
    public MainCustomNativeAdCallBack callback;
    public NativeAd nativeAd;
    /**
     * Empty until loadAd copies adConfig.unitId into it; both the ATNative constructor and
     * entryAdScenario use this id.
     */
    public String placementId = "";

    /**
     * Each listener holds this loader as owner and reads its public fields; building them in field
     * initializers means they exist before loadAd runs.
     */
    public final NativeNetworkListener nativeListener = new NativeNetworkListener(this);

    public final AtNativeEventListener nativeEventListener = new AtNativeEventListener(this);

    public final AtDislikeListener dislikeListener = new AtDislikeListener(this);

    public AtNativeLoader() {
        super(0);
    }

    /**
     * Returns true unconditionally, even before any ad has loaded.
     */
    @Override
    public final boolean isAdAvailable() {
        return true;
    }

    /**
     * A missing viewBinder fails the load early, because rendering later inflates the binder's
     * layout and reads its ids.
     */
    @Override
    public final void loadAd(Activity activity, AdLoadCallback callback) {
        try {
            this.activity = activity;
            this.callback = callback;
            final AdConfigData configData = adConfig;
            String appId = configData.appId, sourceId = configData.sourceId;
            this.placementId = configData.unitId;
            if (viewBinder == null) {
                onLoadFailed(StringDecoder.decode(46604));
                return;
            }
            // 初始化AtNative广告加载器
            final AtNativeLoadCallback adLoadCallback = new AtNativeLoadCallback(this, activity);
            boolean sdkEnabled = SdkFlags.enabled;

            // The result arrives in adLoadCallback; the lifecycle listener registered next calls
            // destroyAds from its onDestroy.
            AdLoaderHelper.loadAd(new AdLoadListener(adLoadCallback), activity, appId, sourceId);

            Constant.addFragmentListener(activity, new FragmentDestroyListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            handleException(e);
        }
    }

    /**
     * 渲染广告
     *
     * @param activity 页面
     * @param adData   广告数据
     * @param adView   广告布局
     */
    public final void bindAdView(Activity activity, OktNativeAd adData, OktNativeAdView adView,
                                 NativeAd nativeAd) {
        // A new container replaces this.adView on every call; the inflated view is first detached
        // from any earlier parent, since an Android view can have only one parent.
        this.adView = new ATNativeAdView(activity);
        ViewGroup viewGroup = (ViewGroup) adView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(adView);
        }

        this.adView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 设置广告标题 描述等
        adView.render(this.activity.getApplicationContext(), adData);

        // The ad's media view replaces whatever sits in the layout's media slot, only when both
        // the slot and the view exist; otherwise the layout is left unchanged.
        final ViewGroup groupV1 = adView.getMediaContentViewGroup();
        if (groupV1 != null && adData.getMediaView() != null) {
            groupV1.removeAllViews();
            groupV1.addView(adData.getMediaView(),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The options view, taken from the material's ad logo view in buildAd, is added at its
        // natural size rather than stretched.
        final ViewGroup groupV2 = adView.getOptionsContentViewGroup();
        if (groupV2 != null && adData.getOptionsView() != null) {
            groupV2.removeAllViews();
            groupV2.addView(adData.getOptionsView(),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // A dislike or close from the SDK goes to AtDislikeListener, which destroys this loader's
        // ads.
        nativeAd.setDislikeCallbackListener(dislikeListener);
        // Uses the stored activity field, not the activity parameter, to read display density.
        Context context = this.activity;
        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
        //设置广告各元素对应的视图
        nativePrepareInfo.setTitleView(adView.getTitleTextView());
        nativePrepareInfo.setDescView(adView.getBodyTextView());
        nativePrepareInfo.setCtaView(adView.getCallToActionButton());
        nativePrepareInfo.setIconView(adView.getIconImageView());
        nativePrepareInfo.setMainImageView(adView.getMediaContentViewGroup());

        // Converts 40 by 10 dp to pixels with rounding: at density 2.0 this gives (int) 80.5 = 80
        // by (int) 20.5 = 20 pixels, anchored bottom-right.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (40 * context.getResources().getDisplayMetrics().density + 0.5f),
                (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        nativePrepareInfo.setChoiceViewLayoutParams(layoutParams);

        nativePrepareInfo.setCloseView(adView.getCloseImageView());
        //添加广告来源标记
        if (!TextUtils.isEmpty(adData.getNetworkName()))
            nativePrepareInfo.setAdFromView(adView.getAdFromTextView());
        //添加域名展示
        if (!TextUtils.isEmpty(adData.getDomain()))
            nativePrepareInfo.setDomainView(adView.getDomainTextView());
        //添加广告点击警示文案
        if (!TextUtils.isEmpty(adData.getWarning()))
            nativePrepareInfo.setWarningView(adView.getWaringTextView());

        //添加点击区域
        nativePrepareInfo.setClickViewList(adView.getClickableViews());
        // prepare is called last, after the container is rendered and every view in
        // nativePrepareInfo has been set.
        nativeAd.renderAdContainer(this.adView, adView);

        nativeAd.prepare(this.adView, nativePrepareInfo);
    }

    /**
     * Attaches the event listener before binding so that impression and video events from this ad
     * reach the callback. Any failure while building or binding goes to handleException, and
     * onAdLoaded is then not called.
     */
    public static void renderLoadedAd(AtNativeLoader owner) {
        ATNative.entryAdScenario(owner.placementId, owner.adUnitId);
        try {
            //根据默认配置初始化布局
            OktNativeAdViewBinder viewBinder = owner.viewBinder;
            owner.nativeAd = owner.atNative.getNativeAd();
            owner.nativeAd.setNativeEventListener(owner.nativeEventListener);
            ATNativeMaterial nativeMaterial = owner.nativeAd.getAdMaterial();
            OktNativeAd ad = buildAd(owner.activity, viewBinder, nativeMaterial);
            // 创建并渲染广告视图
            OktNativeAdView nativeAdView = new OktNativeAdView(owner.activity.getApplicationContext(), viewBinder);
            owner.bindAdView(owner.activity, ad, nativeAdView, owner.nativeAd);
            AdViewDestroyer.destroyView(owner.adView);
            owner.callback.onAdLoaded(owner.adView);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            owner.handleException(e);
        }
    }

    /**
     * Copies the material's text, URLs and views into an OktNativeAd. The media view is requested
     * against the media group found in a fresh, unattached inflation of the binder layout; the
     * icon drawable is left null and only the icon URL is set.
     */
    public static OktNativeAd buildAd(Activity activity, OktNativeAdViewBinder binder,
                                      ATNativeMaterial nativeAd) {
        return new OktNativeAd.Builder()
                .setTitle(nativeAd.getTitle())
                .setBody(nativeAd.getDescriptionText())
                .setCallToAction(nativeAd.getCallToActionText())
                .setAdvertiser(nativeAd.getAdvertiserName())
                .setIconDrawable(null)
                .setIconImageUrl(nativeAd.getIconImageUrl())
                .setMediaView(nativeAd.getAdMediaView(
                        activity.getLayoutInflater().inflate(binder.layoutResourceId, null)
                                .findViewById(binder.mediaViewGroupId)))
                .setNetworkName(nativeAd.getAdFrom())
                .setOptionsView(nativeAd.getAdLogoView())
                .setDomain(nativeAd.getDomain())
                .setWarning(nativeAd.getWarning())
                .setNetworkNativeAd(nativeAd)
                .build();
    }

    /**
     * Null checks let this run whether or not an ad was loaded or bound; exceptions are logged and
     * swallowed, so the close and lifecycle paths keep going.
     */
    public static void destroyAds(AtNativeLoader owner) {
        try {
            if (null != owner.adView) {
                AdViewDestroyer.destroyView(owner.adView);
                owner.adView.destory();
            }
            if (null != owner.nativeAd) owner.nativeAd.destory();
            AdLog.d(StringDecoder.decode(52402));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

}

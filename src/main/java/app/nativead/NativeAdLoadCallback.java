/*
 * Starts the Google native ad request once SDK initialization succeeds, using the owner's
 * placement id and muted video. The forNativeAd handler stores the ad on the owner, then builds,
 * renders and binds an OktNativeAdView. It sets owner.failed if that throws, and
 * NativeAdListener2.onAdLoaded checks that flag before handing the view to the callback. Paid
 * events turn the reported micros into revenue, record the ad source name, and rebuild
 * owner.adInfo, which the impression callback then passes on.
 */
package app.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.yk.e.adview.OktNativeAd;
import com.yk.e.adview.OktNativeAdView;
import com.yk.e.adview.OktNativeAdViewBinder;
import com.yk.e.inf.IComCallback;
import com.yk.e.object.AdInfo;
import com.yk.ads.util.AdLog;

public final class NativeAdLoadCallback implements IComCallback {

    public final Activity activity;

    public final GoogleNativeLoader owner;

    public NativeAdLoadCallback(GoogleNativeLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onFailed(int i, String s) {
        owner.onLoadFailed(s);
    }

    @Override
    public final void onSuccess() {
        // The same muted VideoOptions feed both option sets built in this method.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        // 创建 NativeAdOptions
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(3)
                .build();

        // 初始化 AdLoader
        AdLoader.Builder builder = new AdLoader.Builder(activity, owner.placementId)
                .withNativeAdOptions(adOptions);

        // withNativeAdOptions is called again below with options that also set AdChoices placement
        // 2.
        builder.forNativeAd(nativeAd -> {
            // The ad is stored and timestamped before rendering, so onPaidEvent and the destroy
            // paths can reach it even if rendering fails.
            owner.nativeAd = nativeAd;
            owner.lastLoadTime = System.currentTimeMillis();
            nativeAd.setOnPaidEventListener(this::onPaidEvent);
            try {
                //根据默认配置初始化布局
                OktNativeAdViewBinder viewBinder = owner.viewBinder;
                OktNativeAd ad = GoogleNativeLoader.buildAd(owner, nativeAd, activity);

                // 创建并渲染广告视图
                OktNativeAdView nativeAdView = new OktNativeAdView(activity, viewBinder);
                nativeAdView.render(activity, ad);
                owner.bindAdView(activity, ad, nativeAdView);
            } catch (Exception e) {
                // Setting failed stops NativeAdListener2.onAdLoaded from reporting this ad.
                owner.failed = true;
                AdLog.e(e.getMessage(), e);
                owner.handleException(e);
            }
        }).withAdListener(owner.nativeListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(3).setAdChoicesPlacement(2).build())
                .build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Reads owner.nativeAd, so it relies on the forNativeAd handler having stored the ad first.
     * Revenue is added to the owner's total and also stored on a fresh AdInfo that replaces the
     * previous one; for example, 2,500 micros becomes 0.0025.
     */
    public final void onPaidEvent(AdValue adValue) {
        // Micros become currency units by floating-point division, so fractions are kept.
        owner.addRevenue(adValue.getValueMicros() / 1_000_000.0d);
        owner.sourceName = StringDecoder.decode(19894) + owner.nativeAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();
        owner.trackAdInfo(adValue);
        owner.adInfo = new AdInfo();
        owner.adInfo.setRevenue(adValue.getValueMicros() / 1_000_000.0d);
        String precision;
        // Precision codes 0, 1 and 3 each map to their own label; any other code, including 2,
        // falls back to the default label.
        switch (adValue.getPrecisionType()) {
            case 1:
                precision = StringDecoder.decode(19897);
                break;
            case 0:
                precision = StringDecoder.decode(1095);
                break;
            case 3:
                precision = StringDecoder.decode(19896);
                break;
            default:
                precision = StringDecoder.decode(19895);
        }
        owner.adInfo.setRevenuePrecision(precision);
        // The network name is the bare adapter source name, while sourceName above has a decoded
        // prefix in front of it.
        owner.adInfo.setNetworkName(owner.nativeAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
    }
}

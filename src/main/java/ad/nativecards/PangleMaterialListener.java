package ad.nativecards;

import android.view.View;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import java.util.Collections;
import java.util.List;

import ad.render.BigoNativeRenderer;
import alsavio.AdUtils;

/**
 * The Pangle material load's result: the ad's texts become its view (fitted as the Bigo native
 * view, at the loader's size), registered with the ad for its show and clicks and handed to the
 * app; an error fails the load.
 */
public final class PangleMaterialListener implements PAGNativeAdLoadListener, PAGNativeAdInteractionListener {
    public final PangleNativeLoader loader;

    public PangleMaterialListener(PangleNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        loader.nativeAd = ad;
        PAGNativeAdData data = ad.getNativeAdData();
        // A missing config or a zero size falls back to 1056x465, as in the native loaders.
        int w = loader.adConfig != null && loader.adConfig.adWidth != 0 ? loader.adConfig.adWidth : 1056;
        int h = loader.adConfig != null && loader.adConfig.adHeight != 0 ? loader.adConfig.adHeight : 465;
        View view = BigoNativeRenderer.textView(loader.activity, w, h, loader.width, loader.height,
                data.getTitle(), data.getDescription(), data.getButtonText());
        loader.adView = view;
        List<View> clickViews = Collections.singletonList(view);
        ad.registerViewForInteraction((android.view.ViewGroup) view, clickViews, clickViews, null, this);
        loader.callback.onAdLoaded(view);
    }

    @Override
    public void onError(int code, String message) {
        loader.onLoadFailed(code + StringDecoder.d(18) + message);
    }

    @Override
    public void onAdShowed() {
        loader.isShown = true;
        loader.callback.onAdShow(AdUtils.toAdInfo(null, loader.adData));
    }

    @Override
    public void onAdClicked() {
        loader.callback.onAdClick();
    }

    @Override
    public void onAdDismissed() {
        loader.destroy();
        loader.callback.onAdClose();
    }
}

package ad.nativead;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

/**
 * The world-native Pangle load's result: a loaded ad is rendered at the item's size (as the natural
 * loader's PangleAdLoadListener does), an error fails the item.
 */
public final class DataLoader implements PAGNativeAdLoadListener {
    public final PangleNativeLoader loader;

    public DataLoader(PangleNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        // A missing config or a zero size falls back to 1056x465, as in the natural loader.
        int w = loader.config != null && loader.config.adWidth != 0 ? loader.config.adWidth : 1056;
        int h = loader.config != null && loader.config.adHeight != 0 ? loader.config.adHeight : 465;
        loader.helper.callback = loader.nativeListener;
        loader.helper.renderAd(ad, w, h, loader.widthPx, loader.heightPx);
    }

    @Override
    public void onError(int code, String message) {
        loader.onError(code + StringDecoder.d(18) + message);
    }
}

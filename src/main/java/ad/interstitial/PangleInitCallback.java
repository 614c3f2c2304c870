/*
 * Second step of the PAG interstitial load. On init success it requests an interstitial for the
 * loader's adSlot and sends results to the loader's loadListener. An init failure becomes
 * notifyLoadFailed.
 */
package ad.interstitial;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    public final PangleInterstitial loader;

    public PangleInitCallback(PangleInterstitial pangleInterstitial) {
        this.loader = pangleInterstitial;
    }

    @Override
    public void fail(int code, String message) {
        // The message is the numeric code and the SDK text joined by a fixed string.
        loader.notifyLoadFailed(code + StringDecoder.decode(18) +message);

    }

    @Override
    public void success() {
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(loader.adSlot, request, loader.loadListener);

    }
}

/*
 * Handles load results for an ATNative request owned by AtNativeLoader. A failed load reports the
 * error text. A loaded ad whose status is not ready gets at most one further request, counted in
 * the loader's slotType, and then fails. A ready ad is rendered through
 * AtNativeLoader.renderNativeAd.
 */
package ads.nativead;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.nativead.api.ATNativeNetworkListener;
import com.yk.ads.util.AdLog;

public final class AtNativeNetworkListener implements ATNativeNetworkListener {
    public final AtNativeLoader loader;

    public AtNativeNetworkListener(AtNativeLoader atNativeLoader) {
        loader = atNativeLoader;
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        loader.notifyLoadFailed(adError.toString());
    }

    @Override
    public void onNativeAdLoaded() {
        try {
            if (!loader.nativeAd.checkAdStatus().isReady()) {
                AtNativeLoader atNativeLoader = loader;
                // Request once more before giving up
                if (atNativeLoader.slotType == 0) {
                    atNativeLoader.nativeAd.makeAdRequest();
                    // Moving slotType past 0 makes the next not-ready callback report failure
                    // instead of requesting again.
                    loader.slotType++;
                    return;
                }
                atNativeLoader.notifyLoadFailed(StringDecoder.d(19898));
                return;
            }
            AtNativeLoader.renderNativeAd(loader);
        } catch (Exception e) {
            // Exceptions from the status check or from rendering are logged and passed to
            // notifyException, so they do not escape the SDK callback.
            AdLog.e(e.getMessage(), e);
            loader.notifyException(e);
        }
    }
}

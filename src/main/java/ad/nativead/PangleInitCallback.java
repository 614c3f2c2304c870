/*
 * Carries a Pangle native request on after SDK initialization. On success it inflates the
 * renderer's view, then loads a native ad for the loader's slot id with the loader's DataLoader as
 * listener. On failure it reports code and message through onError.
 */
package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    public final PangleNativeLoader loader;
    public final Activity activity;
    public PangleInitCallback(PangleNativeLoader config, Activity activity) {
        this.loader = config;

        this.activity = activity;
    }
    @Override
    public void success() {
        loader.helper.inflateView(activity);
        PAGNativeRequest request = new PAGNativeRequest();
        PAGNativeAd.loadAd(loader.slotId, request, loader.pangleAdListener);
    }
    @Override
    public void fail(int code, String errorMsg) {
        loader.onError(code + StringDecoder.d(18) + errorMsg);
    }
}

/*
 * Continues a Pangle native load after SDK initialization. On failure, the error code joined to
 * the message is passed to the loader. On success, it attaches the loader's lifecycle helper to
 * the activity and requests a native ad for the loader's placement id with a default request,
 * delivering results to the loader's load listener.
 */
package ad.nativecards;

import android.app.Activity;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    public final PangleNativeLoader loader;
    public final Activity activity;

    public PangleInitCallback(PangleNativeLoader pangleNativeLoader, Activity activity) {
        this.loader = pangleNativeLoader;
        this.activity = activity;
    }

    @Override
    public final void fail(int i, String str) {
        this.loader.onLoadFailed(i + StringDecoder.d(18) + str);
    }

    @Override
    public final void success() {
        this.loader.lifeHelper.attach(this.activity);
        PAGNativeRequest pAGNativeRequest = new PAGNativeRequest();
        PAGNativeAd.loadAd(this.loader.placementId, pAGNativeRequest, this.loader.loadListener);
    }
}

package ads.nativead;

import android.app.Activity;

import com.SigL360;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

/**
 * PAG SDK init callback. On success, requests a PAG native ad.
 */
public final class PangleInitCallback implements PAGSdk.PAGInitCallback {

    public final PangleNativeLoader owner;
    public final Activity activity;

    public PangleInitCallback(PangleNativeLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void success() {
        // The renderer inflates its view in the activity before the request, so it is ready when
        // the load listener renders.
        owner.renderer.inflateView(activity);
        PAGNativeRequest request = new PAGNativeRequest();
        PAGNativeAd.loadAd(owner.placementId, request, owner.loadListener);
    }

    @Override
    public void fail(int code, String msg) {
        // Init failure is reported as a load failure, with code and message joined.
        owner.notifyLoadFailed(code + SigL360.d(18) + msg);
    }
}

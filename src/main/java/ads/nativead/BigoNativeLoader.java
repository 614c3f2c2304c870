package ads.nativead;

import android.app.Activity;

import lorveno.AdLoadCallback2;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

/** After Bigo's init: loads the session's native ad, rendered later at the requested size. */
public class BigoNativeLoader implements com.yk.e.inf.IComCallback {
    public final BigoAdSession session;
    public final Activity activity;
    public final int renderStyle;
    public final int renderListener;
    public final AdLoadCallback2 callback;

    public BigoNativeLoader(BigoAdSession session, Activity activity, int width, int height, AdLoadCallback2 callback) {
        this.session = session;
        this.activity = activity;
        this.renderStyle = width;
        this.renderListener = height;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        NativeAdRequest request = new NativeAdRequest.Builder().withSlotId(session.placementId).build();
        new NativeAdLoader.Builder().withAdLoadListener(new BigoAdLoadListener(this)).build().loadAd(request);
    }

    @Override
    public void onFailed(int code, String message) {
        session.notifyLoadFailed(message);
    }
}

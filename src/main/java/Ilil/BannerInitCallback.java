package Ilil;

import android.app.Activity;

import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

/** After Bigo's init: requests the banner's ad for its placement. */
public class BannerInitCallback implements com.yk.e.inf.IComCallback {
    public final BannerLoader owner;
    public final Activity activity;

    public BannerInitCallback(BannerLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        new NativeAdLoader.Builder().withAdLoadListener(owner.listener).build()
                .loadAd(new NativeAdRequest.Builder().withSlotId(owner.placementId).build());
    }

    @Override
    public void onFailed(int code, String message) {
        owner.failLoad(message);
    }
}

package ads.nativead;

import android.app.Activity;

import com.facebook.ads.NativeBannerAd;

/** After Audience Network's init: loads the natural native's banner ad for its placement. */
public class FacebookInitListener implements com.yk.e.inf.IComCallback {
    public final FacebookNativeLoader owner;
    public final Activity activity;

    public FacebookInitListener(FacebookNativeLoader owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        owner.bannerAd = new NativeBannerAd(activity.getApplicationContext(), owner.placementId);
        owner.bannerAd.loadAd(owner.bannerAd.buildLoadAdConfig().withAdListener(owner.loadListener).build());
    }

    @Override
    public void onFailed(int code, String message) {
        owner.notifyLoadFailed(message);
    }
}

package ad.interstitial;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.yk.e.inf.IComCallback;

/** Once Audience Network is up, creates the interstitial with the adapter's listener and loads it. */
public final class MrecLoadCallback implements IComCallback {
    public final FacebookInterstitial owner;
    public final Activity activity;

    public MrecLoadCallback(FacebookInterstitial owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        owner.facebookAd = new InterstitialAd(activity.getApplicationContext(), owner.placementId);
        owner.facebookAd.loadAd(owner.facebookAd.buildLoadAdConfig().withAdListener(owner.adListener).build());
    }

    @Override
    public void onFailed(int code, String message) {
        owner.reportFailure(message);
    }
}

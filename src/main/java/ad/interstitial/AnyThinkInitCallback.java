package ad.interstitial;

import android.app.Activity;

import com.brilano.sdk.interstitial.api.ATInterstitial;
import com.yk.e.inf.IComCallback;

/** Once TopOn is up, creates the interstitial with the provider's listener and loads it. */
public final class AnyThinkInitCallback implements IComCallback {
    public final AnyThinkInterstitialProvider provider;
    public final Activity activity;

    public AnyThinkInitCallback(AnyThinkInterstitialProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        provider.atInterstitial = new ATInterstitial(activity, provider.placementId);
        provider.atInterstitial.setAdListener(provider.adListener);
        provider.atInterstitial.load();
    }

    @Override
    public void onFailed(int code, String message) {
        provider.notifyFailed(message);
    }
}

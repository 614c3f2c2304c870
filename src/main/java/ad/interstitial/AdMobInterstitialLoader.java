/*
 * Runs after AdMob initialization for an AdMobInterstitialProvider. If the AdMob preloader holds
 * an ad for the placement, that ad is taken and the load finishes at once. Otherwise a fresh
 * interstitial is requested and its result goes to the provider's loadCallback. Initialization
 * failure forwards only the message.
 */
package ad.interstitial;

import android.app.Activity;

import com.StringDecoder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

public final class AdMobInterstitialLoader implements IComCallback {
    public final AdMobInterstitialProvider provider;
    public final Activity activity;

    public AdMobInterstitialLoader(AdMobInterstitialProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // The preloader is checked first so that an already available ad is used without a new
        // load request.
        if (InterstitialAdPreloader.isAdAvailable(provider.placementId)) {
            AdLog.i(new StringBuilder(StringDecoder.decode(72123)).append(provider.placementId).append(StringDecoder.decode(1)).toString());
            provider.interstitialAd = InterstitialAdPreloader.pollAd(provider.placementId);
            provider.onLoaded();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The activity serves as the context; the outcome arrives in
            // AdMobInterstitialLoadCallback.
            InterstitialAd.load(activity, provider.placementId, adRequest, provider.loadCallback);
        }
    }

    @Override
    public final void onFailed(int code, String message) {
        provider.notifyFailed(message);
    }
}

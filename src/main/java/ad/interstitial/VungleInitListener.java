/*
 * Continues a VungleInterstitialProvider load after Vungle SDK initialization. On success it
 * builds an InterstitialAd for the provider's placementId, with orientation taken from the
 * activity. It then attaches the provider's listener, starts loading and schedules a
 * VungleTimeoutTask after the provider's timeoutMillis. On error it reports a message that
 * includes the error's localized text.
 */
package ad.interstitial;

import alsavio.AdUtils;

import android.app.Activity;
import android.os.Handler;

import com.StringDecoder;
import com.vungle.ads.AdConfig;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.VungleError;

public final class VungleInitListener implements InitializationListener {
    public final VungleInterstitialProvider provider;
    public final Activity activity;

    public VungleInitListener(VungleInterstitialProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final void onError(VungleError error) {
        provider.notifyInitFailed(new StringBuilder(StringDecoder.decode(13059)).append(error.getLocalizedMessage()).toString());
    }

    @Override
    public final void onSuccess() {
        AdConfig adConfig = new AdConfig();
        // Orientation 1 when the activity is not landscape, 0 when it is.
        adConfig.setAdOrientation(!AdUtils.isLandscape(activity) ? 1 : 0);
        provider.interstitialAd = new InterstitialAd(activity, provider.placementId, adConfig);
        provider.interstitialAd.setAdListener(provider.listener);
        provider.interstitialAd.load("");
        // new Handler() binds to the current thread's Looper, so this callback must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new VungleTimeoutTask(this), provider.timeoutMillis);
    }
}

/*
 * Continues a Vungle rewarded load once the SDK is initialized. It creates the ad with an
 * orientation matching the activity, attaches the owner's listener and loads with the owner's
 * markup. It then schedules a LoadTimeoutTask after the owner's timeout. Init errors become a
 * prefixed message passed to reportError.
 */
package adapter.reward;

import android.app.Activity;
import android.os.Handler;

import com.StringDecoder;
import com.vungle.ads.AdConfig;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.VungleError;

import alsavio.AdUtils;

public final class VungleInitCallback implements InitializationListener {
    public final VungleRewardAd owner;
    public final Activity activity;
    public VungleInitCallback(VungleRewardAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onError(VungleError vungleError) {
        String message = StringDecoder.decode(13059) +vungleError.getLocalizedMessage();
        owner.reportError(message);
    }

    @Override
    public void onSuccess() {
        AdConfig adConfig = new AdConfig();
        boolean isPortrait = !AdUtils.isLandscape(activity);
        // A portrait activity gives orientation 1, a landscape one gives 0.
        adConfig.setAdOrientation(isPortrait ? 1 : 0);
        // The ad is built for the placement that load() set on the owner, and loads its markup.
        owner.rewardedAd = new RewardedAd(activity, owner.placementId, adConfig);
        owner.rewardedAd.setAdListener(owner.adListener);
        owner.rewardedAd.load(owner.adMarkup);

        // The Handler binds to the looper of the current thread, so this must run on a thread that
        // has one; the timeout is posted only after loading has started.
        new Handler().postDelayed(new LoadTimeoutTask(this), owner.timeoutMillis);
    }
}

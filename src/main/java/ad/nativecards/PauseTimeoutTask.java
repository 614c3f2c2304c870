/*
 * Runnable that PauseInterstitialAd.load posts for the 60-second video timeout. If loadDone is
 * still false, it marks the ad timed out and reports an error.
 */
package ad.nativecards;

import com.StringDecoder;

public final class PauseTimeoutTask implements Runnable {

    public final PauseInterstitialAd owner;

    public PauseTimeoutTask(PauseInterstitialAd pauseAdView) {
        this.owner = pauseAdView;
    }

    @Override
    public final void run() {
        PauseInterstitialAd parentAd = this.owner;
        if (!parentAd.loadDone) {
            parentAd.timedOut = true;
            parentAd.reportError(StringDecoder.d(34511));
        }
    }
}

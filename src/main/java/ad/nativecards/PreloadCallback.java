/*
 * Receives the video preload result for a PauseInterstitialAd. Failure marks the session timed out
 * and reports the error, success schedules VideoPlayRunnable on the UI thread, and cancel does
 * nothing.
 */
package ad.nativecards;

import com.yk.e.pl.PreloadTask;

public final class PreloadCallback implements PreloadTask.IPreloadCallback {
    public final PauseInterstitialAd session;

    public PreloadCallback(PauseInterstitialAd pauseInterstitialAd) {
        this.session = pauseInterstitialAd;
    }

    @Override
    public final void onCancel(int i) {
    }

    @Override
    public final void onFailed(int i, String str) {
        this.session.timedOut = true;
        this.session.onVideoLoadFailed(str);
    }

    @Override
    public final void onSuccess(int i) {
        this.session.activity.runOnUiThread(new VideoPlayRunnable(this));
    }
}

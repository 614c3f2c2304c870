/*
 * Starts pause-interstitial video playback on the UI thread after preload succeeds. It claims the
 * session, creates an AdPlayer in the view's video layout, wires the playback and prepared
 * callbacks, plays the video URL and applies the voice setting.
 */
package ad.nativecards;

import android.app.Activity;

import com.yk.e.adview.PauseInterstitialView;
import com.yk.e.object.MainParams;
import com.yk.ads.util.AdPlayer;

import ad.render.VideoPlayerCallback;

public final class VideoPlayRunnable implements Runnable {
    public final PreloadCallback session;

    public VideoPlayRunnable(PreloadCallback preloadCallback) {
        this.session = preloadCallback;
    }

    @Override
    public final void run() {
        // PreloadCallback.onFailed sets timedOut, so playback is skipped after a failure. Setting
        // it below marks the session as handled, so a second run returns at once.
        if (this.session.session.timedOut) {
            return;
        }
        this.session.session.timedOut = true;
        this.session.session.loadDone = true;
        PauseInterstitialView pauseInterstitialView = this.session.session.pauseView;
        Activity activity = this.session.session.activity;
        MainParams mainParams = this.session.session.mainParams;
        boolean z = this.session.session.voiceEnabled;
        PreparedCallbackImpl preparedCallbackImpl = new PreparedCallbackImpl(this);
        pauseInterstitialView.adPlayer = new AdPlayer();
        pauseInterstitialView.adPlayer.init(activity, pauseInterstitialView.videoLayout, mainParams.videoUrl);
        pauseInterstitialView.voiceEnabled = z;
        pauseInterstitialView.adPlayer.addFragmentLife(activity);
        pauseInterstitialView.adPlayer.setIPlayerCallback(new VideoPlayerCallback(pauseInterstitialView, mainParams));
        // The prepared callback is registered before play, so PreparedCallbackImpl can size and
        // reveal the view once the player is ready.
        pauseInterstitialView.adPlayer.setIPreparedCallback(preparedCallbackImpl);
        pauseInterstitialView.adPlayer.play(activity.getApplicationContext(), mainParams.videoUrl, true);
        if (pauseInterstitialView.voiceEnabled) {
            pauseInterstitialView.adPlayer.hasVoice();
        } else {
            pauseInterstitialView.adPlayer.noVoice();
        }
    }
}

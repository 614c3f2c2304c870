/*
 * Starts video playback for a VideoInterstitial, reached through a PreloadCallback, only when
 * nothing is prepared yet. Under the provider lock it checks that preparedCount is 0 and marks the
 * provider prepared. It then inflates the layout, finds the video view and sets up an AdPlayer
 * with the ad's video URL and a VideoPreparedListener. Finally it starts playback and sets sound
 * from soundOn.
 */
package ad.interstitial;

import android.content.Context;
import android.view.LayoutInflater;

import com.StringDecoder;
import com.yk.e.pl.OktVideoView;
import com.yk.ads.util.AdPlayer;
import com.yk.ads.util.IDUtil;

public final class VideoAdRenderTask implements Runnable {
    public final PreloadCallback owner;

    public VideoAdRenderTask(PreloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean notPrepared = false;
        // The check and mark share the provider lock with LoadTimeoutTask, so the two tasks never
        // interleave between checking the count and marking.
        synchronized (owner.adLoader) {
            if (owner.adLoader.preparedCount == 0) {
                notPrepared = true;
                VideoInterstitial.markPrepared(owner.adLoader);
            }
        }

        // View and player setup run outside the lock, so the lock is held only for the check and
        // mark.
        if (notPrepared) {
            VideoInterstitial provider = owner.adLoader;
            Context context = owner.activity;
            provider.rootView = LayoutInflater.from(context)
                    .inflate(IDUtil.getLayoutID(context, StringDecoder.decode(7547)), null);
            provider.videoView = (OktVideoView) provider.rootView
                    .findViewById(IDUtil.getViewID(context, StringDecoder.decode(7548)));
            provider.adPlayer = new AdPlayer();
            // The application context goes to the player, while the activity context is used for
            // inflation and view lookup.
            provider.adPlayer.init(context.getApplicationContext(), provider.videoView, provider.adData.videoUrl);
            provider.adPlayer.setIPreparedCallback(new VideoPreparedListener(provider));
            String playable = provider.adData.playable;
            // True whenever playable differs from the decoded string, including when playable is
            // null.
            boolean playableDiffers = !StringDecoder.decode(21).equals(playable);
            provider.adPlayer.play(context.getApplicationContext(), provider.adData.videoUrl, playableDiffers);
            // soundOn picks between hasVoice and noVoice right after play starts.
            if (provider.soundOn) {
                provider.adPlayer.hasVoice();
            } else {
                provider.adPlayer.noVoice();
            }
        }
    }
}

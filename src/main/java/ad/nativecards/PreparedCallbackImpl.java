/*
 * Runs when the pause-interstitial video player is prepared. It cancels the load timeout, sizes
 * the ad from the video's dimensions, then switches the PauseInterstitialView to its video layout
 * at that size and makes it visible. The content click listener is set whether or not a player
 * exists.
 */
package ad.nativecards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.yk.e.adview.PauseInterstitialView;
import com.yk.e.pl.BaseAdPlayer;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.LogUtil;

public final class PreparedCallbackImpl implements BaseAdPlayer.IPreparedCallback {
    public final VideoPlayRunnable owner;

    public PreparedCallbackImpl(VideoPlayRunnable videoPlayRunnable) {
        this.owner = videoPlayRunnable;
    }

    @Override
    public final void onPrepared() {
        // The session is reached through VideoPlayRunnable and then PreloadCallback back to the
        // PauseInterstitialAd. The timeout is cancelled before any layout work starts.
        this.owner.session.session.cancelTimeout();
        PauseInterstitialAd pauseInterstitialAd = this.owner.session.session;
        pauseInterstitialAd.adjustSize(pauseInterstitialAd.mainParams.videoWidth, pauseInterstitialAd.mainParams.videoHeight);
        LogUtil.info(StringDecoder.d(7542) + pauseInterstitialAd.width);
        LogUtil.info(StringDecoder.d(7543) + pauseInterstitialAd.height);
        PauseInterstitialView pauseView = pauseInterstitialAd.pauseView;
        int width = pauseInterstitialAd.width;
        int height = pauseInterstitialAd.height;
        // Without a player, only an error is logged and the view's layout and visibility are left
        // unchanged.
        if (pauseView.adPlayer == null) {
            AdLog.e(StringDecoder.d(7544));
        } else {
            // Show the video layout and hide the other content views
            pauseView.videoLayout.setVisibility(View.VISIBLE);
            pauseView.imageLayout.setVisibility(View.GONE);
            pauseView.infoView.setVisibility(View.GONE);
            pauseView.actionView.setVisibility(View.GONE);
            pauseView.loadingView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pauseView.videoLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            pauseView.videoLayout.setLayoutParams(layoutParams);
            // The player frame sits in a LinearLayout and needs LinearLayout params. The video
            // layout keeps its existing RelativeLayout params, with only width and height changed.
            pauseView.playerFrame.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            View infoView = pauseView.infoView;
            PauseInterstitialView.resizeToWidth(infoView, width, (RelativeLayout.LayoutParams) infoView.getLayoutParams());
            View actionView = pauseView.actionView;
            PauseInterstitialView.resizeToWidth(actionView, width, (RelativeLayout.LayoutParams) actionView.getLayoutParams());
            pauseView.videoShown = true;
            pauseView.setVisibility(View.VISIBLE);
        }
        pauseInterstitialAd.pauseView.setContentClickListener4VideoView(pauseInterstitialAd);
    }
}

package ad.interstitial;

import com.yk.e.pl.BaseAdPlayer;

/** The house interstitial's video can play: the ad counts as loaded. */
public final class VideoPreparedListener implements BaseAdPlayer.IPreparedCallback {
    public final VideoInterstitial provider;

    public VideoPreparedListener(VideoInterstitial provider) {
        this.provider = provider;
    }

    @Override
    public void onPrepared() {
        provider.onPlayerPrepared();
    }
}

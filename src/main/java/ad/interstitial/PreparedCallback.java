/*
 * Forwards a BaseAdPlayer prepared event to the owning VideoInterstitial's onPlayerPrepared.
 */
package ad.interstitial;

import com.yk.e.pl.BaseAdPlayer;

/**
 * 视频准备完成回调
 */
public final class PreparedCallback implements BaseAdPlayer.IPreparedCallback {

    private final VideoInterstitial owner;

    public PreparedCallback(VideoInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared() {
        owner.onPlayerPrepared();
    }
}

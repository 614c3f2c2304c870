/*
 * Called when the player reports readiness. It sets isPrepared before calling onPlayerPrepared, so
 * that method sees the flag already set.
 */
package ads.splash;

import com.yk.e.pl.BaseAdPlayer;

/**
 * 播放器准备回调
 */
public final class PlayerPreparedCallback implements BaseAdPlayer.IPreparedCallback {
    public final VideoAdController controller;

    public PlayerPreparedCallback(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepared() {
        controller.isPrepared = true;
        controller.onPlayerPrepared();
    }
}

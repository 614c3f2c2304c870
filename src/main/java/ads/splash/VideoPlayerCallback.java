package ads.splash;

import com.yk.e.pl.BaseAdPlayer;

/** The house splash's player: a video that can't play before the splash loaded fails the load. */
public final class VideoPlayerCallback implements BaseAdPlayer.IPlayerCallback {
    public final VideoAdController controller;

    public VideoPlayerCallback(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayError(String message) {
        controller.isPlaying = false;
        if (!controller.loaded) {
            controller.failLoad(message);
        }
    }
}

/*
 * Starts video playback for the splash ad at most once. It creates an AdPlayer on the video
 * container with the ad's URL and ties it to the activity's fragment lifecycle. It then attaches
 * the click, playback and prepared callbacks, plays the video and applies the sound setting.
 */
package ads.splash;

import android.app.Activity;

import com.yk.ads.util.AdPlayer;

/**
 * 视频播放
 */
public final class VideoPlayRunnable implements Runnable {
    public final VideoAdStarter starter;

    public VideoPlayRunnable(VideoAdStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        VideoAdController controller = starter.controller;

        // videoStarted is set before any setup, so a repeated run returns here instead of creating
        // a second player.
        if (controller.videoStarted) {
            return;
        }

        controller.videoStarted = true;
        controller.isPlaying = true;

        Activity context = controller.activity;

        controller.adPlayer = new AdPlayer();
        controller.adPlayer.init(context.getApplicationContext(), controller.videoContainer, controller.adData.videoUrl);
        controller.adPlayer.addFragmentLife(context);
        controller.adPlayer.setViewOnClickListener(controller.videoClickListener);
        controller.adPlayer.setIPlayerCallback(new VideoPlayerCallback(controller));
        controller.adPlayer.setIPreparedCallback(new PlayerPreparedCallback(controller));
        controller.adPlayer.play(context.getApplicationContext(), controller.adData.videoUrl, true);
        if (controller.hasVoice) {
            controller.adPlayer.hasVoice();
        } else {
            controller.adPlayer.noVoice();
        }
    }
}

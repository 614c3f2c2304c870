package com.belrenor.expressad.playercommon;

/**
 * The player status callbacks of a video view (endcard.VideoProgressListener, the reward video
 * view's listener, extends it): start with its length, progress, end, errors, buffering and a
 * resumed download, all in seconds. This base does nothing with them.
 */
public class DefaultVideoPlayerStatusListener {
    public void onPlayStarted(int duration) {
    }

    public void onPlayProgress(int curr, int duration) {
    }

    public void onPlayCompleted() {
    }

    public void onPlayError(String message) {
    }

    public void onPlaySetDataSourceError(String message) {
    }

    public void onBufferingStart(String message) {
    }

    public void onBufferingEnd() {
    }

    public void onVideoDownloadResume() {
    }
}

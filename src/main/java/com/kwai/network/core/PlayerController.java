package com.kwai.network.core;

/**
 * Drives the player of a video view (AdVideoPresenter's controller: start, pause, seek, volume
 * through its videoPlayer). Written from its callers; a missing player makes each call do nothing.
 * It tells its video's length: the presenter registers it as its host's DurationProvider, which
 * ValueHelper.getItemDuration reads (PlaybackDurationValue reads player.getDuration() the same way).
 */
public class PlayerController implements DurationProvider {
    public final VideoTextureView videoView;
    public VideoPlayer videoPlayer;
    public StatusCallback dispatcher;
    public Logger2 logService;

    public PlayerController(VideoTextureView videoView) {
        this.videoView = videoView;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setDispatcher(StatusCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setLogService(Logger2 logService) {
        this.logService = logService;
    }

    public void start() {
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    public void pause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void seekTo(long positionMs) {
        if (videoPlayer != null) {
            videoPlayer.seekTo(positionMs);
        }
    }

    /** The played position in milliseconds; 0 without a player. */
    public long getCurrentPosition() {
        return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
    }

    /** The video's length in milliseconds; 0 without a player. */
    @Override
    public long getDuration() {
        return videoPlayer != null ? videoPlayer.getDuration() : 0;
    }
}

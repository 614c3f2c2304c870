package com.kwai.network.core;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The SDK's player on media3's ExoPlayer: it plays the data source's url and reports to the
 * listeners of its base BaseAdTask (ready is its markLoaded, an error its reportError).
 */
public class ExoMediaPlayer extends BaseAdTask {
    public final ExoPlayer exoPlayer;
    /** Set once the first ready state has been reported, so a rebuffer does not report prepared again. */
    public boolean prepared;

    public ExoMediaPlayer(Context context) {
        super(context);
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true;
                    markLoaded();
                } else if (state == Player.STATE_ENDED && completeListener != null) {
                    completeListener.onCompletion(ExoMediaPlayer.this);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                if (clickListener != null) {
                    clickListener.onVideoSizeChanged(ExoMediaPlayer.this, videoSize.width, videoSize.height, 1, 1);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                reportError(error.errorCode, 0);
            }
        });
    }

    @Override
    public void setVolume(float left, float right) {
        exoPlayer.setVolume(Math.max(left, right));
    }

    @Override
    public void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    @Override
    public void setSurface(Surface surface) {
        exoPlayer.setVideoSurface(surface);
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    @Override
    public void pause() {
        exoPlayer.pause();
    }

    @Override
    public int getVideoWidth() {
        return exoPlayer.getVideoSize().width;
    }

    /**
     * Without a data source there is nothing to prepare. The id to play is resolved first
     * (fetchAdId starts the load's timing, which markLoaded reports once ready).
     */
    @Override
    public void prepare() {
        if (config == null || config.source == null) {
            return;
        }
        fetchAdId();
        prepared = false;
        exoPlayer.setMediaItem(MediaItem.fromUri(config.source));
        exoPlayer.prepare();
    }

    /** 0 while the duration is not known yet. */
    @Override
    public long getDuration() {
        long duration = exoPlayer.getDuration();
        return duration < 0 ? 0 : duration;
    }

    @Override
    public int getVideoHeight() {
        return exoPlayer.getVideoSize().height;
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public void release() {
        exoPlayer.release();
    }

    @Override
    public void start() {
        exoPlayer.play();
    }
}

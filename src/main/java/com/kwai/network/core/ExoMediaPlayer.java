package com.kwai.network.core;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

/** The SDK's player on media3's ExoPlayer: it plays the data source's url and reports to the listeners. */
public class ExoMediaPlayer extends DefaultPlayer {
    public final ExoPlayer exoPlayer;
    /** Set once the first ready state has been reported, so a rebuffer does not report prepared again. */
    public boolean prepared;

    public ExoMediaPlayer(Context context) {
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true;
                    notifyPrepared();
                } else if (state == Player.STATE_ENDED) {
                    notifyCompletion();
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                notifyVideoSizeChanged(videoSize.width, videoSize.height);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                notifyError(error.errorCode, 0);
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

    /** Without a data source there is nothing to prepare. */
    @Override
    public void prepare() {
        if (dataSource == null || dataSource.source == null) {
            return;
        }
        prepared = false;
        exoPlayer.setMediaItem(MediaItem.fromUri(dataSource.source));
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

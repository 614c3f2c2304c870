package com.kwai.network.core;

import android.view.Surface;

/**
 * The SDK's video player as the render engine uses it (MediaPlayerWrapper forwards it to the
 * registered PlayerFactory's player). Info, error, warning and timed-text events are not
 * passed on, so their listeners carry no callback.
 */
public interface VideoPlayer {
    interface InfoListener {
    }

    /** Set through setCompletionListener as a PlayerCompletionHandler. */
    interface CompletionListener {
    }

    interface ErrorListener {
    }

    interface WarningListener {
    }

    interface TimedTextListener {
    }

    interface PreparedListener {
        void onPrepared(VideoPlayer player);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(VideoPlayer player, int width, int height);
    }

    void setVolume(float left, float right);

    void seekTo(long positionMs);

    void setSurface(Surface surface);

    void setInfoListener(InfoListener listener);

    void setCompletionListener(CompletionListener listener);

    void setErrorListener(ErrorListener listener);

    void setWarningListener(WarningListener listener);

    void setPreparedListener(PreparedListener listener);

    void setVideoSizeListener(VideoSizeListener listener);

    void setTimedTextListener(TimedTextListener listener);

    /** The video's url, and the key it is cached under (empty for none). */
    void setDataSource(String source, String key);

    boolean isPlaying();

    void pause();

    int getVideoWidth();

    void prepare();

    long getDuration();

    int getVideoHeight();

    long getCurrentPosition();

    void release();

    void start();
}

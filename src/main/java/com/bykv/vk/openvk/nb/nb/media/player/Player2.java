/*
 * Contract for a video player. It covers playback control, a data source given as a MediaSource2,
 * URL string or file descriptor, output to a Surface or SurfaceHolder, and seven nested listener
 * interfaces. Every listener method receives the Player2 that fired it. Many methods declare
 * throws Throwable, so callers must catch broadly.
 */
package com.bykv.vk.openvk.nb.nb.media.player;

import android.media.PlaybackParams;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.video.core.api.PlaybackSpeed;
import com.bykv.vk.openvk.video.core.api.source.MediaSource2;

import java.io.FileDescriptor;

public interface Player2 {
    void setLooping(boolean looping) throws Throwable;

    void setPlaybackSpeed(PlaybackSpeed speed) throws Throwable;

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setMuted(boolean val) throws Throwable;

    PlaybackParams getPlaybackParams();

    void reset() throws Throwable;

    void pause() throws Throwable;

    void release() throws Throwable;

    void setScreenOnWhilePlaying(boolean val) throws Throwable;

    long getCurrentPosition() throws Throwable;

    void prepareAsync();

    int getVideoWidth();

    long getDuration() throws Throwable;

    /**
     * mode chooses how the seek lands on frames. Its values are defined by each implementation;
     * MediaPlayerImpl maps 0 to 3 and treats any other value as a plain seek.
     */
    void seekTo(long msec, int mode) throws Throwable;

    void setDisplay(SurfaceHolder holder) throws Throwable;

    /**
     * The only data-source overload that declares no checked exception.
     */
    void setDataSource(MediaSource2 source);

    void setDataSource(String uri) throws Throwable;

    void setPreloadEnabled(boolean enabled);

    void start() throws Throwable;

    void setSurface(Surface surface) throws Throwable;

    void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener);

    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener);

    void setDataSource(FileDescriptor fd) throws Throwable;

    int getVideoHeight();

    void stop() throws Throwable;

    void setOnErrorListener(OnErrorListener onErrorListener);

    interface OnErrorListener {
        /**
         * Returning true reports the error as handled. The meaning of what and extra depends on
         * the implementation.
         */
        boolean onError(Player2 player, int what, int extra);
    }

    interface OnInfoListener {
        /**
         * Returns whether the info event was handled.
         */
        boolean onInfo(Player2 player, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(Player2 player, int width, int height, int sarNum, int sarDen);
    }

    interface OnPreparedListener {
        void onPrepared(Player2 player);
    }

    interface OnBufferingUpdateListener {
        /**
         * percent is the buffered share reported by the implementation; in MediaPlayerImpl it
         * comes straight from MediaPlayer, which reports 0 to 100.
         */
        void onBufferingUpdate(Player2 player, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(Player2 player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(Player2 player);
    }
}

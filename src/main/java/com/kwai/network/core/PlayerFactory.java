package com.kwai.network.core;

import android.content.Context;
import android.view.Surface;

/** The service that makes the players MediaPlayerWrapper drives (VideoPlayerFactory registers one). */
public interface PlayerFactory {
    Player createPlayer(Context context);

    /** One player; BaseAdTask holds the listeners the wrapper sets. */
    interface Player {
        interface InfoListener {
            void onInfo(Player source, int what);
        }

        interface CompletionListener {
            void onCompletion(Player source);
        }

        interface ErrorListener {
            boolean onError(Player source, int what, int extra);
        }

        interface WarningListener {
            boolean onWarning(Player source, int what, int extra);
        }

        interface PreparedListener {
            void onPrepared(Player source);
        }

        interface VideoSizeListener {
            void onVideoSizeChanged(Player source, int width, int height, int sarNum, int sarDen);
        }

        /** Timed text is not passed on; the wrapper sets an empty listener. */
        interface TimedTextListener {
        }

        void setVolume(float left, float right);

        void seekTo(long positionMs);

        void setSurface(Surface surface);

        boolean isPlaying();

        void pause();

        int getVideoWidth();

        void prepare();

        long getDuration();

        int getVideoHeight();

        long getCurrentPosition();

        void release();

        void start();

        /** Resolves the id to play from the player's data source (BaseAdTask). */
        void fetchAdId();
    }
}

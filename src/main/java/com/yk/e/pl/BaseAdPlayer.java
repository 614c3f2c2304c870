package com.yk.e.pl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Plays a house ad's video in its OktVideoView: the prepared callback hears when it can start,
 * the player callback hears start, end and errors; the sound is on or off on request.
 */
public class BaseAdPlayer {
    public interface IPreparedCallback {
        void onPrepared();
    }

    public interface IPlayerCallback {
        default void onPlayStart() {
        }

        default void onPlayComplete() {
        }

        default void onPlayError(String message) {
        }
    }

    public OktVideoView videoView;
    public String url = "";
    public IPreparedCallback preparedCallback;
    public IPlayerCallback playerCallback;
    public MediaPlayer mediaPlayer;
    public boolean muted = true;
    public boolean released;

    public void init(Context context, OktVideoView view, String url) {
        this.videoView = view;
        this.url = url;
    }

    public void setIPreparedCallback(IPreparedCallback callback) {
        this.preparedCallback = callback;
    }

    public void setIPlayerCallback(IPlayerCallback callback) {
        this.playerCallback = callback;
    }

    public void setViewOnClickListener(View.OnClickListener listener) {
        if (videoView != null) videoView.setOnClickListener(listener);
    }

    /** Releases the player when the activity goes away. */
    public void addFragmentLife(Activity activity) {
        if (activity == null) return;
        if (activity.isFinishing()) {
            release();
            return;
        }
        Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) return;
                app.unregisterActivityLifecycleCallbacks(this);
                release();
            }
        });
    }

    public void play(Context context, String url, boolean loop) {
        if (url != null) this.url = url;
        if (videoView == null) {
            if (playerCallback != null) playerCallback.onPlayError("no video view");
            return;
        }
        videoView.videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(loop);
            applyVolume();
            if (preparedCallback != null) preparedCallback.onPrepared();
            if (playerCallback != null) playerCallback.onPlayStart();
        });
        videoView.videoView.setOnCompletionListener(mp -> {
            if (playerCallback != null) playerCallback.onPlayComplete();
        });
        videoView.videoView.setOnErrorListener((mp, what, extra) -> {
            if (playerCallback != null) playerCallback.onPlayError(what + "/" + extra);
            return true;
        });
        videoView.videoView.setVideoURI(Uri.parse(this.url));
        videoView.videoView.start();
    }

    public void hasVoice() {
        muted = false;
        applyVolume();
    }

    public void noVoice() {
        muted = true;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = muted ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    public void release() {
        released = true;
        if (videoView != null) videoView.videoView.stopPlayback();
        mediaPlayer = null;
    }
}

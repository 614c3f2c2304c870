package com.fyber.inneractive.sdk.player.controller;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.fyber.inneractive.sdk.external.InneractiveVideoError;
import com.fyber.inneractive.sdk.player.a_2;
import com.fyber.inneractive.sdk.player.enums.b;

import org.json.JSONObject;

import java.io.File;

/**
 * Plays a flow's cached media file in the platform's media player and reports to the flow: its
 * states, its position every 250 ms while it plays (from b() on), and a failure as a media file
 * error. The video starts on its own when the unit wants that. The player is released once the
 * video completes or fails.
 */
public final class MediaPlayerController extends q implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    static final long PROGRESS_INTERVAL_MS = 250;
    private final a_2 flow;
    private final int attempt;
    private final boolean autoPlay;
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (e == b.Playing) {
                flow.a(player.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MediaPlayerController(a_2 flow, int attempt, boolean autoPlay) {
        this.flow = flow;
        this.attempt = attempt;
        this.autoPlay = autoPlay;
    }

    public void load(File file) {
        try {
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(file.getPath());
            player.prepareAsync();
        } catch (Exception ex) {
            fail(ex);
        }
    }

    private void state(b state) {
        e = state;
        flow.a(state);
    }

    private void fail(Exception cause) {
        handler.removeCallbacks(progress);
        player.release();
        flow.a(new InneractiveVideoError(InneractiveVideoError.Error.ERROR_FAILED_PLAYING_MEDIA_FILE, cause), new JSONObject());
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        state(b.Prepared);
        if (autoPlay) {
            mediaPlayer.start();
            state(b.Playing);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        handler.removeCallbacks(progress);
        state(b.Completed);
        mediaPlayer.release();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        fail(new IllegalStateException("media player error " + what + "/" + extra));
        return true;
    }

    /** Starts reporting the position while the video plays. */
    @Override
    public void b() {
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    @Override
    public int c() {
        return player.getDuration();
    }

    @Override
    public int d() {
        return attempt;
    }

    @Override
    public boolean g() {
        return false;
    }
}

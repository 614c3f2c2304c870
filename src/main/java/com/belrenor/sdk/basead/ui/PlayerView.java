package com.belrenor.sdk.basead.ui;

import android.content.Context;
import android.view.View;

import androidx.media3.exoplayer.source.MediaSource;

import com.belrenor.cache.EventLogger;
import com.belrenor.playback.PlayerCore;
import com.belrenor.report.VideoReport;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;
import com.belrenor.stats.KeyValuePair2;

/**
 * The video player view: it plays the ad's video (videoUrl, as mediaSource) in media3's ExoPlayer
 * (player), whose events adview.PlayerEventHandler handles: the loading view while buffering, the
 * length and quartile marks once ready, a seek to the resume position, the progress thread
 * (adview.PlaybackMonitor) while it plays, and one retry of a source error. Its callback hears the
 * video's events. Nothing in the tree creates one yet.
 */
public class PlayerView extends BasePlayerView {
    public static final String TAG = "PlayerView";

    public PlayerCore player;
    public MediaSource mediaSource;
    public String videoUrl;
    /** The video's size and format as text, for the error report. */
    public String sizeInfo;
    public String formatInfo;
    public View loadingView;
    public boolean canRetry = true;
    public String lastErrorMsg;
    public boolean buffering;
    public boolean prepared;
    public boolean completed;
    /** The video's length in ms once ready, and its quartile marks. */
    public int duration;
    public long videoLength;
    public int firstQuartile;
    public int midpoint;
    public int thirdQuartile;
    public int quartilesReported;
    /** Where playback goes on from, in ms (the length once completed). */
    public long resumePosition;
    public final Object reportLock = new Object();
    public VideoReport videoReport;
    public Thread progressThread;
    public volatile boolean progressRunning;
    public volatile long elapsedTime;

    public PlayerView(Context context) {
        super(context);
    }

    /** Keeps a known (positive) length as the video's length. */
    public static void applyDuration(PlayerView view, long duration) {
        if (duration > 0) {
            view.videoLength = duration;
        }
    }

    @Override
    public long getVideoLength() {
        return videoLength;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.internalPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.internalPlayer.isPlaying();
    }

    /** Stops the progress thread: it ends at its next step. */
    public void stopMonitor() {
        progressRunning = false;
        progressThread = null;
    }

    /** The callback hears the error; it is cleared after unless keepCallback is set. */
    public void reportError(KeyValuePair2 error) {
        if (callback != null) {
            callback.onError(error);
        }
        if (!keepCallback) {
            callback = null;
        }
    }

    /** Logs a playback event of the ad by its code (206: the video completed). */
    public void reportEvent(int code) {
        EventLogger.logPlayEvent(adData, adRequestInfo, code, true, duration, null);
    }
}

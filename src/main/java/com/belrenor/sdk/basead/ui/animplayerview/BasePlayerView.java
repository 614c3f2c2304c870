package com.belrenor.sdk.basead.ui.animplayerview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.player.PlayerOptions;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.view.MediaPlaybackCallback;
import com.belrenor.view.PlayerViewCallback;

import java.util.List;

/**
 * The base of an ad's player views (the views that AdPlayerHost finds in its layout): they report
 * their playback to the listener the host sets (its PlayerEventForwarder). The host drives them
 * through the playback members below; a picture player has no video, so by default it neither
 * plays nor has a place or length, and a video player overrides them.
 */
public abstract class BasePlayerView extends RelativeLayout {
    public MediaPlaybackCallback listener;
    /** The video player's own listener (sdk.basead.ui.PlayerView's events); cleared after an error or the end unless keepCallback is set. */
    public PlayerViewCallback callback;
    public boolean keepCallback;

    public BasePlayerView(Context context) {
        super(context);
    }

    public void setListener(MediaPlaybackCallback listener) {
        this.listener = listener;
    }

    /** The player failed (e.g. its picture could not be loaded): the listener hears it as a video error. */
    public void notifyError(KeyValuePair2 error) {
        if (listener != null) {
            listener.onVideoError(error);
        }
    }

    public BaseAdData adData;
    public AdRequestInfo adRequestInfo;
    public boolean muted;

    /** Keeps the ad, its request and the mute state; the host calls it once with its listener set. */
    public void init(BaseAdData adData, AdRequestInfo requestInfo, boolean muted, List resources, PlayerOptions options) {
        this.adData = adData;
        this.adRequestInfo = requestInfo;
        this.muted = muted;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean hasVideo() {
        return false;
    }

    /** In milliseconds. */
    public long getVideoLength() {
        return 0;
    }

    /** In milliseconds. */
    public long getCurrentPosition() {
        return 0;
    }

    /** The video has played to its end. */
    public boolean isPlayCompletion() {
        long length = getVideoLength();
        return length > 0 && getCurrentPosition() >= length;
    }

    public void setMute(boolean muted) {
        this.muted = muted;
    }
}

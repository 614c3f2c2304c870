package com.belrenor.playback;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.belrenor.analytics.PlaybackAnalytics;

/**
 * The player view's player: media3's ExoPlayer (internalPlayer), with the seek bookkeeping that
 * the view's event handler keeps in analytics when it seeks to the resume position.
 */
public final class PlayerCore {
    public final ExoPlayer internalPlayer;
    public final PlaybackAnalytics analytics = new PlaybackAnalytics();

    public PlayerCore(ExoPlayer internalPlayer) {
        this.internalPlayer = internalPlayer;
    }

    /** Plays the given source from its start (the handler's retry prepares the same source again). */
    public void prepare(MediaSource mediaSource) {
        internalPlayer.setMediaSource(mediaSource);
        internalPlayer.prepare();
    }

    /** In ms; C.TIME_UNSET while unknown. */
    public long getDuration() {
        return internalPlayer.getDuration();
    }
}

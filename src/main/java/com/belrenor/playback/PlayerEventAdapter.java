package com.belrenor.playback;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;

/**
 * A listener of the player view's ExoPlayer (media3's Player.Listener): a playback error reaches
 * onPlayerError as the player's ExoPlaybackException (its type: 0 source, 1 renderer, 2
 * unexpected), or null when the player reports another kind of error.
 */
public abstract class PlayerEventAdapter implements Player.Listener {
    @Override
    public void onPlayerError(PlaybackException error) {
        onPlayerError(error instanceof ExoPlaybackException ? (ExoPlaybackException) error : null);
    }

    public void onPlayerError(ExoPlaybackException error) {
    }
}

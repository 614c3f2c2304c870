package com.belrenor.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The player host's audio focus (adplayback.AdPlayerHost): an unmuted video with an interactive
 * card asks the system for the music stream's focus before it plays.
 */
public final class AcSignals {
    public AudioManager audioManager;

    public void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** True when the system granted the focus. */
    public boolean requestAudioFocus() {
        return audioManager != null && audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}

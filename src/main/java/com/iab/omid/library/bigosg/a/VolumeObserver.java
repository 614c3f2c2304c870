/*
 * Tracks the music stream volume and reports it to a listener as a normalized float. register
 * reads the current value, reports it at once, and then watches Settings.System for changes. Each
 * change re-reads the volume and reports it only when it differs from the cached value, until
 * unregister is called.
 */
package com.iab.omid.library.bigosg.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.SigL360;

public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final Context context;
    private final VolumeListener listener;
    private final VolumeNormalizer normalizer;
    /**
     * Last value reported to the listener; onChange compares against it so repeated equal readings
     * are not reported again.
     */
    private float volume;

    public VolumeObserver(Handler handler, Context context, VolumeNormalizer volumeNormalizer, VolumeListener volumeListener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(SigL360.d(2415));
        this.normalizer = volumeNormalizer;
        this.listener = volumeListener;
    }

    private boolean isVolumeChanged(float volume2) {
        return volume2 != this.volume;
    }

    /**
     * Passes the raw stream level and its maximum to the normalizer, which decides the scale of
     * the result.
     */
    private float readVolume() {
        int streamVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return this.normalizer.normalize(streamVolume, streamMaxVolume);
    }

    private void notifyVolume() {
        this.listener.onVolumeChanged(this.volume);
    }

    public final void register() {
        this.volume = readVolume();
        notifyVolume();
        // Passing true also delivers changes on URIs below Settings.System.CONTENT_URI, not only
        // on that URI itself.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public final void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        float readVolume = readVolume();
        if (isVolumeChanged(readVolume)) {
            this.volume = readVolume;
            notifyVolume();
        }
    }
}

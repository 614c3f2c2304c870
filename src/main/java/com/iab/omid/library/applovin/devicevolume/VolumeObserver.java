/*
 * Reports the device's media playback volume to a listener and reports it again when it changes.
 * register takes a first reading, passes it to listener.a at once, then subscribes to changes
 * under the system settings URI. Each onChange takes a new reading and forwards it only if it
 * differs from lastVolume, which both paths share. unregister stops the callbacks.
 */
package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

public final class VolumeObserver extends ContentObserver {

    private final AudioManager audioManager;
    private final Context context;

    private final a_2 volumeNormalizer;
    private final c listener;

    /**
     * Last value forwarded to the listener; it is compared with != so any float difference counts
     * as a change.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context, a_2 volumeNormalizer, c listener) {
        super(handler);

        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(2415));
        this.volumeNormalizer = volumeNormalizer;
        this.listener = listener;
    }

    private float getCurrentVolume() {
        int STREAM_TYPE = AudioManager.STREAM_MUSIC;

        int currentVolume = audioManager.getStreamVolume(STREAM_TYPE);
        int maxVolume = audioManager.getStreamMaxVolume(STREAM_TYPE);

        // Passes the current and maximum music-stream levels to volumeNormalizer.a and uses its
        // float result as the reported volume.
        return volumeNormalizer.a(currentVolume, maxVolume);
    }

    private boolean hasVolumeChanged(float newVolume) {
        return newVolume != lastVolume;
    }

    private void notifyListener() {
        listener.a(lastVolume);
    }

    public void register() {
        lastVolume = getCurrentVolume();
        notifyListener();

        // The true argument also delivers changes for descendant URIs, so a change to any system
        // setting triggers onChange, and the comparison there drops readings that leave the volume
        // unchanged.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float volume = getCurrentVolume();
        if (hasVolumeChanged(volume)) {
            lastVolume = volume;
            notifyListener();
        }
    }
}

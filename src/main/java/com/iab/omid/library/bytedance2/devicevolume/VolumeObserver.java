/*
 * Tracks the media-stream volume as a normalized float and reports changes to a listener.
 * startObserving reads and reports the starting value, then registers for changes under the system
 * settings URI and its descendants. Each onChange call rereads the volume and notifies only when
 * the normalized value differs from the last one stored. stopObserving unregisters the observer.
 * The handler given to the constructor sets the thread that onChange runs on.
 */
package com.iab.omid.library.bytedance2.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final Context context;
    /**
     * Last normalized volume reported to the listener; set by startObserving and replaced in
     * onChange only when it differs.
     */
    private float currentVolume;
    private final VolumeNormalizer volumeNormalizer;
    private final VolumeListener volumeListener;

    public VolumeObserver(Handler handler, Context context,
                          VolumeNormalizer volumeNormalizer, VolumeListener volumeListener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(2415));
        this.volumeNormalizer = volumeNormalizer;
        this.volumeListener = volumeListener;
    }

    private float readVolume() {
        final int currentMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxMediaVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return volumeNormalizer.normalize(currentMediaVolume, maxMediaVolume);
    }

    private boolean hasVolumeChanged(final float newVolume) {
        // Exact float comparison, so any difference the normalizer produces, however small, counts
        // as a change.
        return newVolume != currentVolume;
    }

    private void notifyListener() {
        volumeListener.onVolumeChanged(currentVolume);
    }

    public void startObserving() {
        currentVolume = readVolume();
        notifyListener();
        // Any settings change fires onChange, so updates unrelated to volume are filtered out by
        // the comparison there.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stopObserving() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final float newVolume = readVolume();
        if (hasVolumeChanged(newVolume)) {
            currentVolume = newVolume;
            notifyListener();
        }
    }
}

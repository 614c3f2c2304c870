/*
 * Tracks the music stream's volume and reports it to an AdvertisingSignalProvider whenever the
 * value computed from it changes. register reads the current level, reports it at once and then
 * subscribes to the system settings provider. Each later settings change recomputes the level in
 * onChange, and only a difference is reported, with lastVolume holding the value last sent.
 * Callbacks continue until unregister removes the observer from the content resolver.
 */
package com.iab.omid.library.fyber.devicevolume;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

public final class VolumeObserver
extends ContentObserver {
    /**
     * Last value passed to the listener. It is compared with plain float inequality, so any
     * difference at all counts as a change.
     */
    private float lastVolume;
    private final AudioManager audioManager;
    private final Context context;
    private final AcSignals volumeCalculator;
    private final AdvertisingSignalProvider volumeListener;

    /**
     * The handler goes to ContentObserver, which uses it to deliver onChange. The AudioManager is
     * looked up once here and reused for every read.
     */
    public VolumeObserver(Handler handler, Context context, AcSignals calculator, AdvertisingSignalProvider advertisingSignalProvider) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager)context.getSystemService(StringDecoder.decode(2415));
        this.volumeCalculator = calculator;
        this.volumeListener = advertisingSignalProvider;
    }

    /**
     * Passes both the current and the maximum music-stream level to the calculator, so the
     * reported value depends on both; for example, level 7 of 15 yields whatever
     * calculateVolume(7, 15) returns.
     */
    private float readVolume() {
        int n11 = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int n12 = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return this.volumeCalculator.calculateVolume(n11, n12);
    }

    private boolean hasVolumeChanged(float f11) {
        float f12 = this.lastVolume;
        boolean bl2 = f11 != f12;
        return bl2;
    }

    private void notifyListener() {
        AdvertisingSignalProvider advertisingSignalProvider = this.volumeListener;
        float f11 = this.lastVolume;
        advertisingSignalProvider.onVolumeChanged(f11);
    }

    public void register() {
        float f11;
        // lastVolume is primed before registering, so the listener gets an initial value even if
        // no setting ever changes afterwards.
        this.lastVolume = f11 = this.readVolume();
        this.notifyListener();
        ContentResolver contentResolver = this.context.getContentResolver();
        Uri uri = Settings.System.CONTENT_URI;
        boolean bl2 = true;
        // true also observes descendant URIs, so a change to any system setting triggers onChange,
        // not only a volume change.
        contentResolver.registerContentObserver(uri, bl2, this);
    }

    public void unregister() {
        ContentResolver contentResolver = this.context.getContentResolver();
        contentResolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean bl2) {
        super.onChange(bl2);
        float f11 = this.readVolume();
        boolean bl3 = this.hasVolumeChanged(f11);
        // Filters out the unrelated settings changes that also reach this observer.
        if (bl3) {
            this.lastVolume = f11;
            this.notifyListener();
        }
    }
}

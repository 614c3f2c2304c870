/*
 * Tracks the media stream volume as a normalized value and reports it to a listener. c() reads and
 * reports the starting level, then registers for settings changes. Each onChange rereads the
 * volume and reports only when it differs from the cached value in e. d() unregisters the
 * observer.
 */
package com.iab.omid.library.unity3d.devicevolume;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

public final class d extends ContentObserver {
    private final Context a;
    private final AudioManager b;
    private final a_2 c;
    private final c d;
    /**
     * Last volume passed to the listener; onChange compares against it so that settings changes
     * which leave the volume as it was are not reported.
     */
    private float e;

    public d(Handler handler, Context context, a_2 normalizer, c volumeListener) {
        super(handler);
        this.a = context;
        this.b = (AudioManager) context.getSystemService(StringDecoder.decode(2415));
        this.c = normalizer;
        this.d = volumeListener;
    }

    private float a() {
        // stream 3 is AudioManager.STREAM_MUSIC
        int currentVolume = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Both the raw index and the stream maximum go to the normalizer, so a reading such as 7
        // of 15 can be scaled against its range.
        return c.a(currentVolume, maxVolume);
    }

    private boolean a(float newVolume) {
        return newVolume != e;
    }

    private void b() {
        d.a(e);
    }

    public void c() {
        e = a();
        b();
        ContentResolver contentResolver = a.getContentResolver();
        // With descendants enabled, any change under the settings URI triggers onChange, not only
        // volume changes.
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void d() {
        ContentResolver contentResolver = a.getContentResolver();
        contentResolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolume = a();
        if (!a(currentVolume)) {
            return;
        }
        e = currentVolume;
        b();
    }
}

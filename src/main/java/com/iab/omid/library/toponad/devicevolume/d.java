/*
 * Tracks the media stream volume and reports it to the listener field d: c() reads and reports the
 * starting level, then registers for changes under the system settings, and onChange re-reads the
 * level and reports it only when it differs from the last one reported. The field e holds that
 * last reported level, so c() must run before changes arrive, and d() stops watching.
 */
package com.iab.omid.library.toponad.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

public final class d extends ContentObserver {

    private final Context a;
    private final AudioManager b;
    private float e;
    private final c d;
    private final a_2 c;

    public d(Handler handler, Context context, a_2 volumeConverter,
             c listener) {
        super(handler);
        this.a = context;
        this.b = (AudioManager) context.getSystemService(StringDecoder.d(2415));
        this.c = volumeConverter;
        this.d = listener;
    }

    /**
     * Reads the current and maximum STREAM_MUSIC levels and lets the field c turn the pair into
     * one float.
     */
    private float a() {
        int currentStream = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxStream = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return c.a(currentStream, maxStream);
    }

    private boolean a(float currentVolume) {
        return currentVolume != e;
    }

    private void b() {
        d.a(e);
    }

    // Reports the current volume once, then watches the system settings for changes.
    public void c() {
        // Seeding e here means the first onChange compares against the level just reported, not
        // against the default 0.
        e = a();
        b();

        a.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, this);
    }

    public void d() {
        a.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Any settings change triggers this call, so the volume is re-read and compared to skip
        // changes that did not move it.
        float currentVolume = a();

        if (a(currentVolume)) {
            e = currentVolume;
            b();
        }
    }
}

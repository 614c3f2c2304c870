package com.iab.omid.library.appodeal.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observes system settings and reports the music-stream volume to the listener whenever a re-read
 * gives a value different from the last one.
 */
public final class d extends ContentObserver {

    private final AudioManager b;
    private final Context a;
    private final a_2 c;
    /**
     * Starts at -1, so the first reading is reported unless it also equals -1.
     */
    private final AtomicReference<Float> e = new AtomicReference<>(-1f);
    private final c d_3;

    public d(Handler handler, Context context, a_2 viewProvider, c listener) {
        super(handler);
        this.a = context;
        this.b = (AudioManager) context.getSystemService(StringDecoder.decode(2415));
        this.c = viewProvider;
        this.d_3 = listener;
    }

    private float a() {
        final int streamMaxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int streamVolume = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        return c.a(streamVolume, streamMaxVolume);
    }

    /**
     * Reads once before registering, so the listener gets the current value without waiting for a
     * settings change.
     */
    public void b() {
        d();
        a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,this);
    }

    public void c() {
        a.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * The read runs on a new thread, and so does the listener. Reads, swaps and notifications are
     * serialised on the stored value, so overlapping reads are reported in the order they were made.
     */
    private void d() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (d.this.e) {
                    final float currentVolume = a();
                    final float lastVolume = d.this.e.getAndSet(currentVolume);
                    // Notify only when the volume has changed.
                    if (lastVolume != currentVolume) {
                        d_3.a(currentVolume);
                    }
                }
            }
        }).start();
    }

    /**
     * Fires for every change under Settings.System, not only volume. d() drops readings that leave
     * the value unchanged.
     */
    @Override
    public void onChange(boolean selfChange) {
        d();
    }
}

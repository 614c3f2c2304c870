/*
 * Reports the media-stream volume to the listener e on the handler's thread whenever system
 * settings change. The raw volume is normalized by d_3. b() takes a first reading and then
 * registers this observer for Settings.System, and c() unregisters it. Readings run on a single
 * background worker. The listener is called only when a reading differs from the last one stored
 * in f, and the flag g folds bursts of onChange calls into one pending read.
 */
package com.iab.omid.library.inmobi.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class d extends ContentObserver {

    private final Handler a;
    private final Context b;
    private final AudioManager c;
    private final a_2 d_3;
    private final c e;

    /**
     * Last reading. It starts at -1, so the first read is posted unless the normalizer itself
     * returns -1.
     */
    private final AtomicReference<Float> f = new AtomicReference<>(-1f);
    /**
     * Set while a read is queued but has not started yet.
     */
    private final AtomicBoolean g = new AtomicBoolean(false);

    private final ExecutorService h = newWorker();

    private static ExecutorService newWorker() {
        // One thread with an unbounded queue runs reads one at a time in submit order. Because of
        // the core timeout, the thread exits after one idle second.
        ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        worker.allowCoreThreadTimeOut(true);
        return worker;
    }

    public d(Handler handler, Context context,
             a_2 normalizer, c listener) {
        super(handler);
        this.a = handler;
        this.b = context;
        this.c = (AudioManager) context.getSystemService(StringDecoder.decode(2415));
        this.d_3 = normalizer;
        this.e = listener;
    }

    private float a() {
        int current = c.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = c.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return d_3.a(current, max);
    }

    // Reads the volume off the main thread and posts a change to the listener on the handler.
    private void d() {
        h.submit(new Runnable() {
            @Override
            public void run() {
                // Cleared before the read, so onChange calls arriving during the read queue the
                // next one.
                g.set(false);
                final float volume = a();
                // The new reading is stored and the old one returned in one atomic step, so each
                // read compares against the read before it.
                float previous = f.getAndSet(volume);
                if (previous != volume) {
                    a.post(new Runnable() {
                        @Override
                        public void run() {
                            e.a(volume);
                        }
                    });
                }
            }
        });
    }

    public void b() {
        // Reading first gives the listener a starting value without waiting for a settings change.
        d();
        // The true flag also watches descendant URIs, so any Settings.System change triggers a
        // read, and the comparison in d() drops the ones that leave the volume unchanged.
        b.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, this);
    }

    public void c() {
        b.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        // A read already pending will see this change, so no second read is queued.
        if (g.getAndSet(true)) return;
        d();
    }
}

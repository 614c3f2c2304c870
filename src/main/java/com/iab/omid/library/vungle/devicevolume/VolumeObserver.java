/*
 * Watches system settings and reports the music-stream volume ratio to a listener whenever it
 * differs from the last value seen. registerObserver queues a first read, then subscribes to the
 * system settings content URI and its descendants. Each onChange queues a read on a single worker
 * thread, and updateScheduled collapses bursts of change callbacks into one pending read. The
 * worker swaps the new ratio into lastVolume and posts to the listener on the handler's thread
 * only when the value changed.
 */
package com.iab.omid.library.vungle.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeObserver extends ContentObserver {
    private final Handler handler;
    private final Context context;
    private final AudioManager audioManager;
    private final VolumeRatioCalculator ratioCalculator;
    private final VolumeListener listener;

    /**
     * Starts at -1 so the first ratio read differs and is reported, as long as the calculator does
     * not itself return -1.
     */
    private final AtomicReference<Float> lastVolume = new AtomicReference<>(-1f);
    /**
     * True from the moment onChange queues a check until that check starts running; while true,
     * further onChange calls are dropped.
     */
    private final AtomicBoolean updateScheduled = new AtomicBoolean(false);

    private final ExecutorService executor = newWorkerExecutor();

    private static ExecutorService newWorkerExecutor() {
        // One thread with an unbounded queue, so checks run one at a time in submission order.
        // Because core timeout is allowed, the thread exits after one idle second and is recreated
        // on the next submit.
        ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        worker.allowCoreThreadTimeOut(true);
        return worker;
    }

    /**
     * The same handler backs the ContentObserver callbacks and carries listener notifications.
     */
    public VolumeObserver(Handler handler, Context context, VolumeRatioCalculator ratioCalculator, VolumeListener volumeListener) {
        super(handler);
        this.handler = handler;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(2415));
        this.ratioCalculator = ratioCalculator;
        this.listener = volumeListener;
    }

    private float readVolumeRatio() {
        // The current and maximum STREAM_MUSIC levels are passed unchanged, for example (5, 15),
        // and the calculator alone decides the ratio.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return ratioCalculator.calculateVolumeRatio(currentVolume, maxVolume);
    }

    private void scheduleVolumeCheck() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Cleared before the read, so onChange calls arriving during the read queue
                // another check.
                updateScheduled.set(false);
                final float volumeRatio = readVolumeRatio();
                Float prev = lastVolume.getAndSet(volumeRatio);
                // prev is unboxed, so this compares numbers. Unchanged ratios are dropped, and
                // changed ones reach the listener on the handler's thread instead of the worker.
                if (prev != volumeRatio) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVolumeChanged(volumeRatio);
                        }
                    });
                }
            }
        });
    }


    public void registerObserver() {
        // The read is queued before subscribing, so the listener gets the starting ratio without
        // waiting for a settings change.
        scheduleVolumeCheck();
        Uri systemUri = Settings.System.CONTENT_URI;
        // true also delivers changes for URIs beneath the system settings URI.
        context.getContentResolver().registerContentObserver(systemUri, true, this);
    }

    public void unregisterObserver() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        // Skip if a volume check is already pending
        if (updateScheduled.getAndSet(true)) {
            return;
        }
        scheduleVolumeCheck();
    }
}

/*
 * Converts unit counts to milliseconds through four singleton unit objects, and keeps a wall clock
 * set from outside. syncTime stores a snapshot that pairs a given time with the monotonic
 * elapsed-realtime clock. getTime then advances that time by the elapsed time since the snapshot,
 * and uses the system clock until the first accepted sync.
 */
package sg.bigo.ads.common.utils;

import android.os.SystemClock;

import sg.bigo.ads.prefs.AdPrefs;

public class TimeUtils2 {
    public static final TimeUtils2 SECONDS = new TimeUtils2() {
        @Override
        public final long toMillis(int i) {
            // The long literal widens i before the multiply, so large counts cannot overflow int.
            return i * 1000L;
        }
    };
    public static final TimeUtils2 MINUTES = new TimeUtils2() {
        @Override
        public final long toMillis(int i) {
            return i * 60000L;
        }
    };
    public static final TimeUtils2 HOURS = new TimeUtils2() {
        @Override
        public final long toMillis(int i) {
            return i * 3600000L;
        }
    };
    public static final TimeUtils2 DAYS = new TimeUtils2() {
        @Override
        public final long toMillis(int i) {
            return i * 86400000L;
        }
    };
    private static TimeSnapshot baseTime = null;
    // Timestamps in seconds below this value are ignored by syncTime.
    private static long minValidTime = 1619452800;

    private TimeUtils2() {
    }

    public static long now() {
        // A non-positive difference resets the stored value and falls back to the raw system
        // clock.
        long currentTimeMillis = System.currentTimeMillis() - AdPrefs.getLastSync();
        if (currentTimeMillis > 0) {
            return currentTimeMillis;
        }
        AdPrefs.resetLastSync();
        return System.currentTimeMillis();
    }

    public static synchronized void syncTime(long seconds) {
        if (seconds < minValidTime) {
            return;
        }
        TimeSnapshot timeSnapshot = new TimeSnapshot(seconds * 1000);
        TimeSnapshot current = baseTime;
        if (current == null) {
            baseTime = timeSnapshot;
        } else if (timeSnapshot.getTime() > current.getTime()) {
            baseTime = timeSnapshot;
        }
    }

    public static long getTime() {
        TimeSnapshot timeSnapshot = baseTime;
        return timeSnapshot == null ? System.currentTimeMillis() : timeSnapshot.getTime();
    }

    /**
     * The base unit treats i as milliseconds already.
     */
    public long toMillis(int i) {
        return i;
    }

    public static final class TimeSnapshot {
        private final long elapsedBase;
        private final long wallTime;

        public TimeSnapshot(long millis) {
            this.wallTime = millis;
            this.elapsedBase = SystemClock.elapsedRealtime();
        }

        public final long getTime() {
            // elapsedRealtime keeps counting through deep sleep and ignores changes to the device
            // wall clock, so the result moves only with real elapsed time.
            return this.wallTime + (SystemClock.elapsedRealtime() - this.elapsedBase);
        }
    }
}

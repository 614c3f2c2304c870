package sg.bigo.ads.request2;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AdvertisingSignalProvider, written from its callers in the part: one instance that holds back a
 * slot's config load for a while after it failed (codes 1101 and 1105), until a load succeeds.
 */
public class AdvertisingSignalProvider {
    private static final long RETRY_INTERVAL_MS = 60_000L;
    private static final AdvertisingSignalProvider INSTANCE = new AdvertisingSignalProvider();

    public Map<String, Long> failureTimes;
    public final AtomicInteger state = new AtomicInteger(0);

    public static AdvertisingSignalProvider getInstance() { return INSTANCE; }

    public boolean canLoad(String adUnitId) {
        Map<String, Long> times = failureTimes;
        Long failedAt = times == null ? null : times.get(adUnitId);
        return failedAt == null || SystemClock.elapsedRealtime() - failedAt >= RETRY_INTERVAL_MS;
    }

    // A finished load lets every slot load again.
    public void markReady() {
        Map<String, Long> times = failureTimes;
        if (times != null) times.clear();
    }

    // An earlier failure time is kept until its interval has passed.
    public static boolean shouldRecord(Map<String, Long> times, String adUnitId) {
        Long failedAt = times.get(adUnitId);
        return failedAt == null || SystemClock.elapsedRealtime() - failedAt >= RETRY_INTERVAL_MS;
    }
}

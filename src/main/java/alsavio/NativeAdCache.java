/*
 * Lazily created, process-wide map from ad unit id to MaxAd. putAd keeps the first ad stored for
 * an id and ignores later ones.
 */
package alsavio;

import com.applovin.mediation.MaxAd;
import com.yk.ads.util.AdLog;

import java.util.concurrent.ConcurrentHashMap;

public final class NativeAdCache {
    public final ConcurrentHashMap adMap = new ConcurrentHashMap();
    public static volatile NativeAdCache instance;

    public static NativeAdCache getInstance() {

        if (instance == null) {
            // Creation locks on AdManagerLock's class monitor rather than this class's, so it also
            // serializes with any other code holding that lock.
            synchronized (AdManagerLock.class) {
                if (instance == null) {
                    instance = new NativeAdCache();
                }
            }
        }
        return instance;
    }

    public synchronized void putAd(String adUnitId, MaxAd maxAd) {
        try {
            adMap.putIfAbsent(adUnitId, maxAd);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }
}

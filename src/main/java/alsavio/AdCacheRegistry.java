/*
 * Holds one process-wide map of cached native ads keyed by string. The instance is created lazily
 * by double-checked locking on the class monitor.
 */
package alsavio;

import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheRegistry {
    public static volatile AdCacheRegistry instance;
    public final ConcurrentHashMap<String, CachedNativeAd> cache = new ConcurrentHashMap<>();

    public static AdCacheRegistry getInstance() {

        if (instance == null) {
            synchronized (AdCacheRegistry.class) {
                // The second null check stops a thread that waited on the lock from replacing an
                // instance another thread just built.
                if (instance == null) {
                    instance = new AdCacheRegistry();
                }
            }
        }
        return instance;
    }
}

/*
 * Keeps one lazily created, process-wide ConcurrentHashMap of CachedAd entries keyed by string.
 */
package alsavio;

import com.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

public final class AdCache {

    public static volatile AdCache instance;

    public final ConcurrentHashMap<String, CachedAd> cache = new ConcurrentHashMap<>();

    public final String tag = StringDecoder.decode(103421);

    /**
     * Double-checked locking: the second null test inside the class lock stops two racing threads
     * from each creating an instance.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

}

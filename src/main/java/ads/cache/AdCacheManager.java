package ads.cache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which slot caches have handed out an ad since their last refill: a shown cached ad marks its
 * position so the cache refresh knows to load it again.
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    public final Map<Integer, Set<String>> fetched = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public void markFetched(int slotType, String posId) {
        Set<String> set = fetched.computeIfAbsent(slotType, k -> ConcurrentHashMap.newKeySet());
        set.add(posId);
    }
}

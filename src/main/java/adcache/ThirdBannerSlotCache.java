package adcache;

import ads.cache.AdCacheBase;

/**
 * The third-party banner's slot cache: fills wait here per position (the scene the loader passes),
 * best score first, as in the other slot caches.
 */
public final class ThirdBannerSlotCache extends AdCacheBase {
    public static volatile ThirdBannerSlotCache instance;

    public static ThirdBannerSlotCache getInstance() {
        if (instance == null) {
            synchronized (ThirdBannerSlotCache.class) {
                if (instance == null) {
                    instance = new ThirdBannerSlotCache();
                }
            }
        }
        return instance;
    }
}

package ads.cache;

/**
 * Nothing is overridden here, so the scene argument keys the map and each scene keeps its own
 * list.
 */
public final class SlotCacheSix extends AdCacheBase {
    public static volatile SlotCacheSix instance;

    public SlotCacheSix() {
    }

    public static SlotCacheSix getInstance() {
        if (instance == null) {
            synchronized (SlotCacheSix.class) {
                if (instance == null) {
                    instance = new SlotCacheSix(0);
                }
            }
        }
        return instance;
    }

    public SlotCacheSix(int i) {
    }
}

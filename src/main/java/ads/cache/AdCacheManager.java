package ads.cache;

public class AdCacheManager {
    public static Object getInstance() {
        return null;
    }
}

package sg.bigo.ads.ai;

import java.util.HashMap;
import java.util.Map;

/**
 * d: the media cache policy per ad type: whether media of a type is cached and kept, the share
 * (percent) that makes it playable, its retries and files kept. A type without its own entry uses
 * the defaults.
 */
public class d {
    public final Map<Integer, sg.bigo.ads.cache.CacheSettings> a = new HashMap<>();
    final sg.bigo.ads.cache.CacheSettings b = new sg.bigo.ads.cache.CacheSettings(true, false, 30, 3, 20);

    private sg.bigo.ads.cache.CacheSettings e(int adType) {
        sg.bigo.ads.cache.CacheSettings settings = a.get(adType);
        return settings == null ? b : settings;
    }

    /** Media of the type is cached; a network condition w is not weighed. */
    public boolean a(Object w, int adType) {
        return e(adType).cacheEnabled;
    }

    public int a(int adType) {
        return e(adType).level;
    }

    public int b(int adType) {
        return e(adType).maxRetries;
    }

    public boolean c(int adType) {
        return e(adType).persistEnabled;
    }

    public int d(int adType) {
        return e(adType).maxCount;
    }
}

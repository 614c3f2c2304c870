package sg.bigo.ads.cf;

import java.util.HashMap;
import java.util.Map;

/** b: the default load policy; it counts the waiting loads per slot. The loader hands it its slot settings a. */
public class b implements sg.bigo.ads.ai.b {
    public sg.bigo.ads.config2.i a;
    final Map<String, Integer> cacheWaits = new HashMap<>();
    final Map<String, Integer> fallbackWaits = new HashMap<>();

    @Override
    public synchronized int f(String slot) {
        Integer n = cacheWaits.get(slot);
        return n == null ? 0 : n;
    }

    @Override
    public synchronized int g(String slot) {
        Integer n = fallbackWaits.get(slot);
        return n == null ? 0 : n;
    }
}

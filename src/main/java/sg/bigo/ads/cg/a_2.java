package sg.bigo.ads.cg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** a_2: the ads kept for later, one per slot. */
public class a_2 {
    static final Map<String, sg.bigo.ads.api.core.b> a = new ConcurrentHashMap<>();

    /** The kept ad of the slot, or null; the load's timing is left as it is. */
    public static sg.bigo.ads.api.core.b a(sg.bigo.ads.adinfo.n setting, sg.bigo.ads.api.b.a_2 timing) {
        return a.get(setting.l());
    }

    /** Drops the kept ad of the slot. */
    public static void a(String slot) {
        a.remove(slot);
    }

    public static void a(String slot, sg.bigo.ads.api.core.b ad) {
        a.put(slot, ad);
    }
}

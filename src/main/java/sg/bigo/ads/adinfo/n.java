package sg.bigo.ads.adinfo;

import java.util.HashMap;
import java.util.Map;

/** n: the server's setting for one slot: its ad type, whether it is on, its limits and cache mode. */
public class n {
    public final String a;
    public final int c;
    public boolean d = true;
    public boolean e;
    public int f;
    public final a_2 g = new a_2();

    public n(String slotId, int adType) {
        this.a = slotId;
        this.c = adType;
    }

    public int b() {
        return c;
    }

    public String l() {
        return a;
    }

    public boolean m() {
        return d;
    }

    public a_2 q() {
        return g;
    }

    /** The number of loads of this slot so far. */
    public Integer v() {
        return f;
    }

    /** Ads of this slot come from the cache. */
    public boolean w() {
        return e;
    }

    /** The slot's limits by name (0 when unset). */
    public static class a_2 {
        public final Map<String, Integer> a = new HashMap<>();

        public int a(String name) {
            Integer value = a.get(name);
            return value == null ? 0 : value;
        }
    }
}

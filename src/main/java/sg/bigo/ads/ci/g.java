package sg.bigo.ads.ci;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** g, written from its callers in the part: the per-key session counters, and whether a session is running now. */
public class g {
    private static final g INSTANCE = new g();

    public final Map<String, a_2> a = new ConcurrentHashMap<>();
    private volatile boolean running;

    public static g a() { return INSTANCE; }

    /** Whether the registry's session is running. */
    public static boolean a(g registry) { return registry.running; }

    public void a(boolean running) { this.running = running; }

    /** The key's counters, made on first use. */
    public a_2 a(String key) {
        a_2 counters = a.get(key);
        if (counters == null) {
            a.putIfAbsent(key, new a_2());
            counters = a.get(key);
        }
        return counters;
    }

    public static class a_2 {
        public final AtomicInteger a = new AtomicInteger();
        public final AtomicInteger b = new AtomicInteger();
        public final AtomicInteger c = new AtomicInteger();
    }
}

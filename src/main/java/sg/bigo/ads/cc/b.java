package sg.bigo.ads.cc;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * b: the config loader: loads the slot settings when they are due (never loaded, or older than an
 * hour), one load at a time, and keeps the config values that requests report.
 */
public class b {
    public final a_3 a = new a_3();
    public sg.bigo.ads.cb.b g;
    final Context b;
    final sg.bigo.ads.request2.PreloadRecord c;
    final sg.bigo.ads.cf.e d;
    public final Map<String, String> e = new ConcurrentHashMap<>();
    /** When the config was last loaded (0: never). */
    public volatile long f;
    final AtomicBoolean h = new AtomicBoolean(false);

    public b(Context context, sg.bigo.ads.request2.PreloadRecord record, sg.bigo.ads.cf.e settings) {
        this.b = context;
        this.c = record;
        this.d = settings;
    }

    /** Keeps a config value under its name. */
    public void a(String name, String value) {
        if (name != null && value != null) e.put(name, value);
    }

    /** Loads the config after delay ms if it is due and no load is pending. */
    public void a(long delay, String reason) {
        if (System.currentTimeMillis() - f < 3600000L || !h.compareAndSet(false, true)) return;
        sg.bigo.ads.threading.TaskScheduler.postDelayed(3, new Runnable() {
            @Override
            public void run() {
                new sg.bigo.ads.ck.h(c, b.this, ((sg.bigo.ads.cf.b) d.q()).a).b();
            }
        }, delay);
    }

    /** The config was loaded. */
    public void c() {
        f = System.currentTimeMillis();
        h.set(false);
    }

    /** The config load failed: the next due check may load again. */
    public void d() {
        h.set(false);
    }

    /** The stored config: its request timeout m; b binds it to the app. */
    public static final class a_3 {
        public long m = 15000L;
        Context a;

        public void b(Context context) {
            this.a = context;
        }
    }
}

package sg.bigo.ads.cc;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** b: the config loader: keeps config values that requests report, and when the config is next due. */
public class b {
    public final a_3 a = new a_3();
    public sg.bigo.ads.cb.b g;
    final Context b;
    final sg.bigo.ads.request2.d c;
    final sg.bigo.ads.cf.e d;
    public final Map<String, String> e = new ConcurrentHashMap<>();
    public volatile long f;

    public b(Context context, sg.bigo.ads.request2.d record, sg.bigo.ads.cf.e settings) {
        this.b = context;
        this.c = record;
        this.d = settings;
    }

    /** Keeps a config value under its name. */
    public void a(String name, String value) {
        if (name != null && value != null) e.put(name, value);
    }

    /** The config is due again after delay ms. */
    public void a(long delay, String reason) {
        f = System.currentTimeMillis() + delay;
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

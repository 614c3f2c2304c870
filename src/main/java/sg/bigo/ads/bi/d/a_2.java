package sg.bigo.ads.bi.d;

import android.content.Context;

/** a_2: the file cache of the ads' other media: the player's setup gives it the cache limits and the app's context. */
public class a_2 {
    private static final a_2 c = new a_2();
    public sg.bigo.ads.ay.CacheConfig a;
    public Context b;

    public static a_2 a() {
        return c;
    }

    public void a(sg.bigo.ads.ay.CacheConfig config) {
        this.a = config;
    }

    public void d(Context context) {
        this.b = context.getApplicationContext();
    }
}

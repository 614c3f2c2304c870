package sg.bigo.ads.bi;

import android.content.Context;

/** h: the image cache: the player's setup gives it the cache limits and the app's context. */
public class h {
    public static final class a_2 {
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
}

package sg.bigo.ads.core.player;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * a_2: watches the media downloads of ads: a download that shows no result within its time is
 * reported as stalled to the listener; an item that needs no download is handed on at once.
 */
public class a_2 {
    /** The pending stall checks, by item key. */
    public final Map<String, Runnable> b = new ConcurrentHashMap<>();
    final c a;

    public a_2(c listener) {
        this.a = listener;
    }

    /** Starts watching the download; the stall check runs after 10 s. */
    public void a(final sg.bigo.ads.cache.CacheItem item) {
        Runnable check = new Runnable() {
            @Override
            public void run() {
                b.remove(item.key);
                a.c(item);
            }
        };
        b.put(item.key, check);
        sg.bigo.ads.threading.TaskScheduler.postDelayed(1, check, 10000L);
    }

    /** Stops watching the item. */
    public void b(sg.bigo.ads.cache.CacheItem item) {
        Runnable check = b.remove(item.key);
        if (check != null) sg.bigo.ads.threading.TaskScheduler.cancel(check);
    }

    /** The item needs no download: the listener answers its waiting ads. */
    public void c(final sg.bigo.ads.cache.CacheItem item) {
        sg.bigo.ads.threading.TaskScheduler.post(1, new Runnable() {
            @Override
            public void run() {
                a.b(item);
            }
        });
    }

    public interface c {
        void b(sg.bigo.ads.cache.CacheItem item);

        void c(sg.bigo.ads.cache.CacheItem item);
    }
}

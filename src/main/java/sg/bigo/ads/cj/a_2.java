/*
 * Keeps one shared receiver, registered once with sg.bigo.ads.ar.a_2, that fans each delivered
 * intent out to its listeners as a single network-availability flag.
 */
package sg.bigo.ads.cj;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.ar.c;

public final class a_2 implements c {

    private static volatile a_2 a;

    private final List<a_3> b = new ArrayList<>();

    /**
     * Class-level synchronization makes creation and registration happen once. A null listener
     * still triggers that first registration but is not stored.
     */
    public static synchronized void a(Context context, a_3 listener) {
        if (a == null) {
            a = new a_2();
            sg.bigo.ads.ar.a_2.a().a(context, a);
        }
        synchronized (a.b) {
            if (listener != null) {
                a.b.add(listener);
            }
        }
    }

    @Override
    public final void a(Context context, Intent intent) {
        // The flag is computed once per delivery, outside the lock, and every listener gets the
        // same value.
        boolean hasNetwork = sg.bigo.ads.bw.c.b(context);
        synchronized (b) {
            for (a_3 listener : b) {
                if (listener != null) {
                    listener.a(hasNetwork);
                }
            }
        }
    }

    public interface a_3 {
        void a(boolean hasNetwork);
    }
}

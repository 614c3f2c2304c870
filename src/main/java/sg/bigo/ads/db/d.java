package sg.bigo.ads.db;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** d: the scheduler of the SDK's stored tasks: set up once with its config and provider; the context follows the last init. */
public class d {
    private static final d a = new d();
    public final AtomicBoolean b = new AtomicBoolean(false);
    public sg.bigo.ads.api.core.r c;
    public sg.bigo.ads.ch.e d_3;
    public Context e;
    /** When the scheduler last started its tasks (0: never). */
    public volatile long f;

    public static d a() {
        return a;
    }
}

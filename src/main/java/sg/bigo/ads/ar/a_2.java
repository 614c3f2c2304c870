package sg.bigo.ads.ar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/** a_2, written from its callers in the part: one connectivity receiver that hands each broadcast to its listeners. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final CopyOnWriteArrayList<c> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    public static a_2 a() { return INSTANCE; }

    public synchronized void a(Context context, c listener) {
        listeners.add(listener);
        if (!registered && context != null) {
            registered = true;
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    for (c l : listeners) l.a(ctx, intent);
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}

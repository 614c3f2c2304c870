/*
 * Tracks whether the device counts as locked by combining two flags: b, set from two broadcast
 * actions, and c_3, read from the KeyguardManager. a(Context) keeps a weak context and registers
 * the receiver, and must run before a(), which dereferences that reference. Each update calls
 * a(boolean, boolean) with the new flag value before storing it, so that method can compare the
 * new combined state with the old one and push changes to each session's state publisher.
 */
package com.iab.omid.library.toponad.internal;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.StringDecoder;
import com.iab.omid.library.toponad.adsession.a_2;

import java.lang.ref.WeakReference;

public class j {

    private boolean b = false;
    private boolean c_3 = false;
    private WeakReference<Context> a;
    private static j d = new j();

    /**
     * Static accessors the receiver uses to read c_3 and to set b.
     */
    public static boolean a(j monitor) {
        return monitor.c_3;
    }

    public static boolean a(j monitor, boolean value) {
        monitor.b = value;
        return value;
    }

    public static j b() {
        return d;
    }

    public void a() {
        Context context = a.get();

        if (context == null) {
            return;
        }

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.d(11294));
        boolean isLocked = keyguardManager.isDeviceLocked();
        // Called before c_3 is updated, so the comparison inside still sees the old c_3.
        a(b, isLocked);
        c_3 = isLocked;
    }

    public void a(Context context) {
        if (context == null) {
            return;
        }

        a = new WeakReference<>(context);

        IntentFilter filter = new IntentFilter(StringDecoder.d(10248));
        filter.addAction(StringDecoder.d(11293));

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean shouldLock;

                // The first action sets b to true and the second to false; any other action leaves
                // it alone.
                if (intent.getAction().equals(StringDecoder.d(10248))) {
                    shouldLock = true;

                    j.this.a(shouldLock, j.a(j.this));
                    j.a(j.this, shouldLock);
                } else if (intent.getAction().equals(StringDecoder.d(11293))) {
                    shouldLock = false;

                    j.this.a(shouldLock, j.a(j.this));
                    j.a(j.this, shouldLock);
                }
            }
        };
        context.registerReceiver(receiver, filter);
    }

    // Notifies the sessions only when the combined state changes.
    public void a(boolean lastNotified, boolean currentLocked) {
        // Compares the new OR of both flags with the stored one: with b false and c_3 true, b
        // turning true gives true against true, so nothing is sent.
        if ((currentLocked || lastNotified) == (c_3 || b)) {
            return;
        }

        for (a_2 session : c.c().b()) {
            session.getAdSessionStatePublisher().b(currentLocked || lastNotified);
        }
    }

}

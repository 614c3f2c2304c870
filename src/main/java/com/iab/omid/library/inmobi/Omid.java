package com.iab.omid.library.inmobi;

import android.content.Context;

import com.iab.omid.library.inmobi.internal.j;
import com.iab.omid.library.inmobi.utils.c;
import com.iab.omid.library.inmobi.utils.e;

/** The measurement library's entry point: activated once with the application context. */
public final class Omid {
    private static boolean active;

    public static void activate(Context context) {
        if (active || context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        c.a(app);
        com.iab.omid.library.inmobi.utils.a_2.init(app);
        j.b().a(app);
        e.a(app);
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static String getVersion() {
        return "1.4.12";
    }
}

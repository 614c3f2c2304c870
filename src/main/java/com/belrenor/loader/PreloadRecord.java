package com.belrenor.loader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file behind one placement's store: its name, and whether it is private to the
 * app (mode 0) or written so another process of the app sees it (mode 1).
 */
public final class PreloadRecord {
    public final Context context;
    public final String name;
    public final int mode;
    public final int version;

    public PreloadRecord(Context context, String name, int mode, int version) {
        this.context = context;
        this.name = name;
        this.mode = mode;
        this.version = version;
    }

    public final SharedPreferences prefs() {
        return context.getSharedPreferences(name, mode == 1 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }
}

package com.fyber.inneractive.sdk.util;

import android.content.Context;

import com.SigL360;

import java.io.FileOutputStream;

/** Holds the application context the SDK was started with. */
public final class AppContextHolder {
    public static Context context;

    /** Replaces the saved session file with the given bytes. */
    public static void writeFile(Context context, byte[] data) {
        if (context == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(SigL360.d(60201), Context.MODE_PRIVATE);
            out.write(data);
        } catch (Exception e) {
            IAlog.debugException("writeFile failed", e);
        } finally {
            IoUtils.close(out);
        }
    }
}

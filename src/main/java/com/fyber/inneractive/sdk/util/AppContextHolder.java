package com.fyber.inneractive.sdk.util;

import android.content.Context;

import com.SigL360;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/** Holds the application context the SDK was started with. */
public final class AppContextHolder {
    public static Context context;

    /** Whether the app holds the permission; false before the SDK has a context. */
    public static boolean hasPermission(String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The pixels of the given dp on this device's screen. */
    public static int dpToPx(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The dp of the given pixels on this device's screen. */
    public static int pxToDp(int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** The screen's width in pixels in its present orientation. */
    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's orientation (Configuration.ORIENTATION_*). */
    public static int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    /** The screen's height in pixels in its present orientation. */
    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's height in pixels when it is held in landscape: its shorter side. */
    public static int getLandscapeHeight() {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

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

    /** The text of the named file (a path, or a name in the app's files), or null when it can't be read. */
    public static String resolve(String name) {
        File file = new File(name);
        if (!file.isAbsolute() && context != null) {
            file = new File(context.getFilesDir(), name);
        }
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) > 0) text.append(buffer, 0, n);
            return text.toString();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.close(reader);
        }
    }
}

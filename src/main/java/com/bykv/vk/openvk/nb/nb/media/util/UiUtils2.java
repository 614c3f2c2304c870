/*
 * Small UI helpers: a progress percentage, system UI flags for full screen chosen by SDK level,
 * and minutes-and-seconds text with zero padding.
 */
package com.bykv.vk.openvk.nb.nb.media.util;

import android.os.Build;
import android.view.View;

import com.StringDecoder;

public class UiUtils2 {

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static int getProgressPercent(long currentMs, long totalMs) {
        int progress = 0;
        if (totalMs > 0) {
            // For example, 30000 of 120000 ms gives 25. The result is clamped to 0 through 100,
            // and a total of 0 or less gives 0.
            progress = (int) (currentMs * 1.0D / totalMs * 100.0D);
        }
        return Math.min(Math.max(0, progress), 100);
    }

    public static void setFullScreen(View view, boolean showSystemUi) {
        if (view == null) {
            return;
        }

        if (showSystemUi) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            return;
        }

        // KitKat and later also hide navigation, using immersive flags. Jelly Bean up to KitKat
        // uses low profile plus fullscreen, and anything earlier uses low profile only.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    public static String formatTime(long timeMs) {
        StringBuilder sb = new StringBuilder();
        long minutes = timeMs / 60000L;
        // Minutes are not capped at 60, so 3725000 ms gives 62 minutes and 5 seconds; the 3600000
        // modulo does not change the seconds.
        long seconds = timeMs % 3600000L % 60000L / 1000L;
        String fallback = StringDecoder.decode(1795);

        // Values of 10 or more print as they are, 1 to 9 get a leading 0, and 0 or less prints the
        // decoded fallback text.
        if (minutes >= 10) {
            sb.append(minutes);
        } else if (minutes > 0) {
            sb.append(0);
            sb.append(minutes);
        } else {
            sb.append(fallback);
        }

        sb.append(StringDecoder.decode(1126));

        if (seconds >= 10) {
            sb.append(seconds);
        } else if (seconds > 0) {
            sb.append(0);
            sb.append(seconds);
        } else {
            sb.append(fallback);
        }

        return sb.toString();
    }
}

package sg.bigo.ads.common.utils;

import android.text.TextUtils;

/** r: the part's string helpers, written from its callers. */
public class r {
    /** Empty or null. */
    public static boolean a(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Null becomes the empty string, so a request field is never absent. */
    public static String a(String text) {
        return text == null ? "" : text;
    }

    /** The number the text holds, or the fallback. */
    public static int a(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Trimmed; null stays null. */
    public static String d(String text) {
        return text == null ? null : text.trim();
    }
}

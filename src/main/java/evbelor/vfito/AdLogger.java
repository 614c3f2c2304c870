package evbelor.vfito;

import android.util.Log;

/**
 * Logs one message under a tag through android.util.Log; a null message is logged as "null".
 */
public final class AdLogger {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

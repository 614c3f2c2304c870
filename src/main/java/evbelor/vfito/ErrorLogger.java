package evbelor.vfito;

import android.util.Log;

public final class ErrorLogger {
    /**
     * Logs the prefix text followed by the error's message under the tag, at error level.
     */
    public static void log(Throwable error, CharSequence prefix, String tag) {
        Log.e(tag, new StringBuilder().append(prefix).append(error.getMessage()).toString());
    }

    public static void logError(Throwable error, CharSequence prefix, String tag) {
        log(error, prefix, tag);
    }

    public static void logException(Throwable error, CharSequence prefix, String tag) {
        log(error, prefix, tag);
    }
}

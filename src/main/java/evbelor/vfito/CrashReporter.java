package evbelor.vfito;

import android.util.Log;

public final class CrashReporter {
    /**
     * Logs the report text and the error under the tag, at error level.
     */
    public static void log(Throwable error, String report, String tag) {
        Log.e(tag, report, error);
    }
}

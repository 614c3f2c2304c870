package adutil.errors;

import android.util.Log;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    /**
     * Logs the message followed by the error's text at error level, with the cause's stack trace.
     */
    public static void report(String message, Throwable error, Throwable cause) {
        Log.e(TAG, new StringBuilder().append(message).append(error.getMessage()).toString(), cause);
    }
}

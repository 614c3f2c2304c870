package helper.log;

import android.util.Log;

public final class ErrorLog {
    private static final String TAG = "ErrorLog";

    /**
     * Logs the message followed by the error's text at error level, with the cause's stack trace.
     */
    public static void report(String message, Throwable error, Throwable cause) {
        Log.e(TAG, new StringBuilder().append(message).append(error.getMessage()).toString(), cause);
    }
}

package common.logging;

import android.util.Log;

public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    /**
     * Logs the message followed by the error's text at error level, with the cause's stack trace.
     */
    public static void log(String message, Throwable error, Throwable cause) {
        Log.e(TAG, new StringBuilder().append(message).append(error.getMessage()).toString(), cause);
    }
}

package sdk.logging;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    /**
     * Logs the message followed by the error's text at error level, with the cause's stack trace.
     */
    public static void logError(String message, Throwable error, Throwable cause) {
        Log.e(TAG, new StringBuilder().append(message).append(error.getMessage()).toString(), cause);
    }
}

package runtime.report;

import android.util.Log;

public final class ErrorReporter {
    /**
     * The tag comes last; logs the message followed by the response at error level.
     */
    public static void reportFailure(String message, Object response, String tag) {
        Log.e(tag, new StringBuilder().append(message).append(response).toString());
    }
}

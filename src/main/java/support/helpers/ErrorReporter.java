package support.helpers;

import android.util.Log;

public final class ErrorReporter {
    /**
     * The tag comes last; logs the attribute, its value and the reason at error level.
     */
    public static void report(String attribute, Object value, String reason, String tag) {
        Log.e(tag, new StringBuilder().append(attribute).append(value).append(reason).toString());
    }
}

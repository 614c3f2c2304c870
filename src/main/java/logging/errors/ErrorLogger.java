package logging.errors;

import android.util.Log;

public final class ErrorLogger {
    /**
     * The tag comes last; logs the prefix followed by the value at error level.
     */
    public static void log(String prefix, Object value, String tag) {
        Log.e(tag, new StringBuilder().append(prefix).append(value).toString());
    }
}

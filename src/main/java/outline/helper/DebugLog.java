package outline.helper;

import android.util.Log;

public final class DebugLog {
    /**
     * The tag comes last; logs the prefix followed by the value at debug level.
     */
    public static void log(String prefix, Object value, String tag) {
        Log.d(tag, new StringBuilder().append(prefix).append(value).toString());
    }
}

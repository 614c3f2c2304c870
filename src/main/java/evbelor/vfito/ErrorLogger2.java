package evbelor.vfito;

import android.util.Log;

public final class ErrorLogger2 {
    /**
     * The tag comes last; the logged text is the prefix followed by the value.
     */
    public static void log(String prefix, Object value, String tag) {
        Log.e(tag, new StringBuilder().append(prefix).append(value).toString());
    }
}

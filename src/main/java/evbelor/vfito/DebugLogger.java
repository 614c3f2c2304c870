/*
 * Logs message after prefix at debug level under the given tag.
 */
package evbelor.vfito;

import android.util.Log;

public final class DebugLogger {
    public static void logDebug(String prefix, String message, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(message).toString());
    }
}

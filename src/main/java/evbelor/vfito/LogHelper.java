/*
 * Joins the prefix and extra text into one message and logs it as a warning through media3's Log.w
 * under the given tag.
 */
package evbelor.vfito;

import androidx.media3.common.util.Log;

public final class LogHelper {
    public static void logWarning(String prefixMessage, String extraMessage, String logTag) {
        Log.w(logTag, new StringBuilder(prefixMessage).append(extraMessage).toString());
    }
}

package shared.util;

import com.inmobi.media.AdLogger;

public final class ErrorMessageLogger {
    /**
     * Logs the prefix followed by the error's message at error level, under the tag.
     */
    public static void log(String prefix, String message, AdLogger logger, String tag) {
        logger.error(tag, prefix + message);
    }
}

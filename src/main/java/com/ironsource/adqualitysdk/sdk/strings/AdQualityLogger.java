/*
 * Routes SDK log messages to android.util.Log at verbose, debug, info and error priority, with
 * each tag passed through decodeTag first. Each public entry point funnels into one of four
 * writers. A writer logs unconditionally when SdkSettings reports logging enabled. Otherwise it
 * logs only when the configured ISAdQualityLogLevel admits its priority and, except for verbose,
 * the caller's flag is set. Settings are read from the SdkSettings singleton on every call, and
 * decoding runs under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import evbelor.vfito.StringBuilderFactory;
import helpers.text.StringConcat;

public final class AdQualityLogger {
    // Encoded character table and key used to decode the tag prefix and the object separator.
    private static char[] encodedChars = {};
    /**
     * The product of an index and this long is cut to its low 16 bits by the char cast in
     * decodeString, so only those bits affect the result.
     */
    private static long decodeKey = -7004983622510535312L;

    public static void logVerbose(String tag, String message) {
        logVerboseTagged(tag, tag, message);
    }

    /**
     * tag and originalTag differ only in which branch uses them. Verbose has no opt-in flag, so it
     * prints whenever the level admits VERBOSE.
     */
    private static void logVerboseTagged(String tag, String originalTag, String message) {
        if (isLoggingEnabled()) {
            Log.v(decodeTag(tag), message);
        } else if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(decodeTag(originalTag), message);
        }
    }

    public static void logDebug(String tag, String message) {
        logDebugWithObject(tag, message, null);
    }

    public static void logDebugWithObject(String tag, String message, Object object) {
        logDebugDetailed(tag, tag, message, object, false);
    }

    /**
     * A non-null object is appended after a decoded separator using its toString(). With
     * isJsonMessage false the line prints only when logging is enabled, which is what logDebug and
     * logDebugWithObject pass.
     */
    public static void logDebugDetailed(String tag, String originalTag, String message, Object object, boolean isJsonMessage) {
        String finalMessage = message;
        if (object != null) {
            finalMessage = StringBuilderFactory.newStringBuilder(message).append(decodeString((char) (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf("", '0', 0, 0) + 1, -TextUtils.lastIndexOf("", '0', 0, 0)).intern()).append(object.toString()).toString();
        }
        if (isLoggingEnabled()) {
            Log.d(decodeTag(tag), finalMessage);
        } else if (isJsonMessage && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            Log.d(decodeTag(originalTag), finalMessage);
        }
    }

    /**
     * Writes at debug priority through logDebugDetailed with the flag set, so it prints when the
     * level admits DEBUG rather than INFO.
     */
    public static void logInfo(String tag, String message, Object object) {
        logInfoDetailed(tag, tag, message, object);
    }

    private static void logInfoDetailed(String tag, String originalTag, String message, Object object) {
        logDebugDetailed(tag, originalTag, message, object, true);
    }

    /**
     * Flag true, so it also prints when the level admits INFO.
     */
    public static void logInfoTagged(String tag, String message) {
        logInfoChecked(tag, tag, message, true);
    }

    /**
     * Writes at error priority through logErrorTagged, gated by the ERROR level when isJsonMessage
     * is true.
     */
    public static void logInfoOptional(String tag, String message, boolean isJsonMessage) {
        logErrorTagged(tag, tag, message, isJsonMessage);
    }

    /**
     * Flag false, so it prints only when logging is enabled in SdkSettings.
     */
    public static void logTrace(String tag, String message) {
        logInfoChecked(tag, tag, message, false);
    }

    private static void logInfoChecked(String tag, String originalTag, String message, boolean isJsonMessage) {
        if (isLoggingEnabled()) {
            Log.i(decodeTag(tag), message);
        } else if (isJsonMessage && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(decodeTag(originalTag), message);
        }
    }

    /**
     * Takes the same debug-priority path as logInfo with no object attached.
     */
    public static void logWarning(String tag, String message) {
        logInfoDetailed(tag, tag, message, null);
    }

    public static void logErrorDetailed(String tag, String message, Throwable exception, boolean isTaggedMessage) {
        logErrorOptional(tag, tag, message, exception, isTaggedMessage);
    }

    /**
     * Flag false, so the message appears only with logging enabled.
     */
    public static void logError(String tag, String message) {
        logErrorSilently(tag, message, null);
    }

    /**
     * Flag true, so the message also appears when the level admits ERROR.
     */
    public static void logErrorPrinted(String tag, String message) {
        logErrorWithException(tag, message, null);
    }

    public static void logErrorTagged(String tag, String originalTag, String message, boolean isTaggedMessage) {
        logErrorOptional(tag, originalTag, message, null, isTaggedMessage);
    }

    /**
     * exception may be null; logError, logErrorPrinted and logErrorTagged always pass null.
     */
    private static void logErrorOptional(String tag, String originalTag, String message, Throwable exception, boolean isTaggedMessage) {
        if (isLoggingEnabled()) {
            Log.e(decodeTag(tag), message, exception);
        } else if (isTaggedMessage && getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            Log.e(decodeTag(originalTag), message, exception);
        }
    }

    public static void logErrorWithException(String tag, String message, Throwable exception) {
        logErrorOptional(tag, tag, message, exception, true);
    }

    public static void logErrorSilently(String tag, String message, Throwable exception) {
        logErrorOptional(tag, tag, message, exception, false);
    }

    private static boolean isLoggingEnabled() {
        return SdkSettings.getInstance().isLoggingEnabled();
    }

    private static ISAdQualityLogLevel getLogLevel() {
        return SdkSettings.getInstance().getLogLevel();
    }

    // XORs a slice of the encoded table with its position times the key and the given char.
    private static String decodeString(char key, int offset, int length) {
        // The loop counter lives in the static TagDecoderState and is shared by all calls, so the
        // lock keeps concurrent decodes from overwriting each other's index. offset + length must
        // stay within encodedChars.
        synchronized (TagDecoderState.lock) {
            char[] result = new char[length];
            TagDecoderState.index = 0;
            while (TagDecoderState.index < length) {
                int i = TagDecoderState.index;
                // For i = 0 the product term is zero, so the first char is just the table entry
                // XOR key.
                result[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
                TagDecoderState.index = i + 1;
            }
            return new String(result);
        }
    }

    /**
     * Runs on every log call, combining the decoded string with the caller's tag through
     * StringConcat.concat and a fresh StringBuilder.
     */
    private static String decodeTag(String tag) {
        StringBuilder builder = new StringBuilder();
        return StringConcat.concat(decodeString((char) (56993 - View.resolveSize(0, 0)),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1,
                22 - ExpandableListView.getPackedPositionGroup(0L)), builder, tag);
    }

}

/*
 * Logging wrapper that routes every public helper through log(), which returns at once unless
 * enabled is set. log prefixes the message with the calling file, line and capitalized method
 * name, read from the current stack. It then prints at the requested level via printByLevel, or
 * splits an over-long message into 4000-character pieces logged at error level. The Value helpers
 * use defaultTag, the Tagged ones take a caller's tag, and the no-argument ones log
 * defaultMessage.
 */
package com.jalrilio.duanju.other;

import android.util.Log;

import com.StringDecoder;

import evbelor.vfito.LogMessageBuilder;

public class MLog {
    public static final String TAG = "MLog";

    public static String defaultTag = "duanju";
    public static String defaultMessage = "duanju";
    /**
     * Defaults to false, so nothing is logged until some code sets it to true.
     */
    public static boolean enabled;

    /**
     * Levels run from 1 to 5; printByLevel silently ignores any other value.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;


    public static void debugValue(Object content) {
        log(LEVEL_DEBUG, defaultTag, content);
    }

    public static void infoValue(Object content) {
        log(LEVEL_INFO, defaultTag, content);
    }

    public static void warnValue(Object content) {
        log(LEVEL_WARN, defaultTag, content);
    }

    public static void errorValue(Object content) {
        log(LEVEL_ERROR, defaultTag, content);
    }


    public static void debugTagged(String customTag, Object content) {
        log(LEVEL_DEBUG, customTag, content);
    }

    public static void infoTagged(String customTag, String content) {
        log(LEVEL_INFO, customTag, content);
    }

    public static void warnTagged(String customTag, Object content) {
        log(LEVEL_WARN, customTag, content);
    }

    public static void errorTagged(String customTag, Object content) {
        log(LEVEL_ERROR, customTag, content);
    }

    public static void verboseValue(Object content) {
        log(LEVEL_VERBOSE, defaultTag, content);
    }

    public static void debug(String content) {
        log(LEVEL_DEBUG, StringDecoder.d(3210), content);
    }

    public static void warn() {
        log(LEVEL_WARN, defaultTag, defaultMessage);
    }

    public static void error() {
        log(LEVEL_ERROR, defaultTag, defaultMessage);
    }

    public static void verboseTagged(String customTag, Object content) {
        log(LEVEL_VERBOSE, customTag, content);
    }

    public static void verbose() {
        log(LEVEL_VERBOSE, defaultTag, defaultMessage);
    }

    public static void debug() {
        log(LEVEL_DEBUG, defaultTag, defaultMessage);
    }

    public static void info() {
        log(LEVEL_INFO, defaultTag, defaultMessage);
    }

    /**
     * An unknown level matches no case and prints nothing.
     */
    public static void printByLevel(int level, String tag, String content) {
        switch (level) {
            case LEVEL_DEBUG:
                Log.d(tag, content);
                break;
            case LEVEL_INFO:
                Log.i(tag, content);
                break;
            case LEVEL_WARN:
                Log.w(tag, content);
                break;
            case LEVEL_ERROR:
                Log.e(tag, content);
                break;
            case LEVEL_VERBOSE:
                Log.v(tag, content);
                break;
        }
    }

    public static void log(int level, String customTag, Object content) {
        if (!enabled) {
            return;
        }

        // index 4 is the caller of the public logging method
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        // The fixed index assumes exactly one helper frame between the real caller and log.
        // Calling log directly would instead report the frame one level further out.
        String fileName = traces[4].getFileName();
        String methodName = traces[4].getMethodName();
        int lineNumber = traces[4].getLineNumber();
        // A null tag falls back to the caller's file name.
        String realTag = (customTag == null) ? fileName : customTag;

        // Upper-cases only the first character, so "onCreate" becomes "OnCreate".
        methodName = methodName.substring(0, 1).toUpperCase()
            + methodName.substring(1);
        StringBuilder stringBuilder = LogMessageBuilder.create(
            StringDecoder.d(73416), fileName, StringDecoder.d(1126), lineNumber,
            StringDecoder.d(73417));
        stringBuilder.append(methodName);
        stringBuilder.append(StringDecoder.d(58309));
        // Null content is replaced by a fixed placeholder, so toString is never called on null.
        String contentString = (content == null) ? StringDecoder.d(73418) : content.toString();

        // Guards against a toString() implementation that returns null.
        if (contentString != null) {
            stringBuilder.append(contentString);
        }

        // trim strips leading and trailing whitespace from the whole message, including whitespace
        // at the end of the content.
        String logContent = stringBuilder.toString().trim();

        // A message of exactly 4000 characters still goes through printByLevel. A 9500-character
        // message is logged as two 4000-character pieces in the loop, then the last 1500
        // characters after it, all at error level whatever level was requested.
        if (logContent.length() <= 4000) {
            printByLevel(level, realTag, logContent);
        } else {
            String remainingContent = logContent;
            while (remainingContent.length() > 4000) {
                Log.e(realTag, StringDecoder.d(73419) + remainingContent.substring(0, 4000));
                remainingContent = remainingContent.substring(4000);
            }
            Log.e(realTag, StringDecoder.d(73420).concat(remainingContent));
        }
    }

}
